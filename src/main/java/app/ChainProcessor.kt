/*
 * Both input and result are Any?, so a step can receive or hand on null.
 */
package app

/** One step of a processing chain: processes an input and hands it on. */
interface ChainProcessor {
    fun process(input: Any?): Any?
}
