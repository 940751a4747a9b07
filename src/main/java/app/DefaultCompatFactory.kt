/*
 * Its setup does nothing, so initialising Injection has no side effect from here.
 */
package app

/** The [CompatFactory] of [Injection]; it has nothing to set up. */
class DefaultCompatFactory : CompatFactory {
    override fun initializeCompatFactory() {}
}
