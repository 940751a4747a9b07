/*
 * A step calls proceed to hand an Input on to the rest of the chain, and the result's type is left
 * open.
 */
package app

/** The rest of a processing chain, that a step hands its input on to. */
interface ProcessingChain {
    fun proceed(input: Input): Any?

    /** What a chain processes. */
    interface Input
}
