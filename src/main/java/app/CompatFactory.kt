/*
 * A one-method setup hook; DefaultCompatFactory implements it with an empty body.
 */
package app

/** Set up once when [Injection] is initialised. */
interface CompatFactory {
    fun initializeCompatFactory()
}
