/*
 * Passes only false Boolean values on to the wrapped collector and drops true values without
 * calling it. The companion object holds a char table, a key and counters, plus two private
 * helpers. The helpers build strings from numeric arguments, one by mixing chars with XOR terms
 * and the other by summing bytes.
 */
package o

import java.nio.ByteBuffer
import kotlinx.coroutines.flow.FlowCollector

public class AnimateChangeFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    // Forwards only values that are false.
    override suspend fun emit(changeType: T) {
        // A value that is not a Boolean makes this cast throw, so T must in practice be Boolean.
        if (!(changeType as Boolean)) {
            // The forward happens inside this suspend call, so a slow downstream collector also
            // slows the upstream emitter.
            collector.emit(value = changeType)
        }
    }

    companion object {
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
        @JvmField
        val blockSize = 232
        private var index = 0
        private var step = 1
        private var seed = -7933752724459703823L
        private var chars: CharArray

        // Loads the char table from its ISO-8859-1 encoded form.
        init {
            val cs = CharArray(0x8da)
            ByteBuffer.wrap(""
                .toByteArray(Charsets.ISO_8859_1))
                .asCharBuffer()
                .get(cs, 0, 0x8da)
            chars = cs
        }

        private var sequence: Int = 0
        private var key: Long = 0
        private var data: CharArray? = null

        // Same bits as 0x9db8de84266b9ad2L.
        private const val XOR_MASK: Long = -0x6247217bd994652eL

        // Decodes `length` chars of `data` starting at `offset` and stores the result in out[0].
        private fun decodeString(length: Int, offset: Int, mask: Char, out: Array<Any?>) {
            val counter = LoopCounter()
            val codes = LongArray(length)
            counter.index = 0
            // Each output code mixes four things: the source char, the fixed mask, a term that
            // grows with the index times (XOR_MASK xor key), and the caller's mask char.
            while (counter.index < length) {
                codes[counter.index] =
                    (data!![counter.index + offset].code.toLong() xor XOR_MASK).toInt().toChar().code.toLong() xor
                        (counter.index * (XOR_MASK xor key)) xor
                        mask.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Only the low 16 bits of each Long code are kept when it becomes a Char.
                chars[counter.index] = codes[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        // Builds a string from running sums over EMPTY_BYTES.
        private fun decodeBytes(first: Int, second: Int, third: Int): String {
            // The three arguments set the start value, the output length and the read position.
            // For example, first = 0 gives length 1.
            var value = 101 - second
            val length = 1 - first * 3
            var position = 3 - third * 4
            val source = EMPTY_BYTES
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                value = last + position
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                // With length 1 the first byte written is returned at once, so first = 0 and
                // second = 0 give a single char with code 101.
                if (index == last) {
                    // Each byte becomes one char with a zero high byte.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                }
                // The position moves before the read, so the first byte added comes from index 4 -
                // third * 4.
                position++
                index++
                value = source!![position] + value
            }
        }
    }
}
