/*
 * Passes the given Int merger to MergingFunctionBase along with a zero byte.
 */
package o

class MergingFunctionHolder(merger: (Int, Int) -> Int) : MergingFunctionBase(merger, 0.toByte())
