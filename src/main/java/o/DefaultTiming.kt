/*
 * Shared singleton of ResourceTimingBase, built with the argument zero.
 */
package o

object DefaultTiming
    : ResourceTimingBase(0)
