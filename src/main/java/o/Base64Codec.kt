/*
 * Encodes bytes to padded standard Base64 text and decodes Base64 text back to bytes. Both
 * directions pack three bytes into a 24-bit word and emit or read four 6-bit digits. A shorter
 * final group is handled on its own. Decoding accepts the standard and URL-safe alphabets mixed,
 * and skips whitespace.
 */
package o

import okio.ByteString.Companion.encodeUtf8

import kotlin.text.Charsets

object Base64Codec {

    /**
     * Alphabet as bytes, indexed by a 6-bit value (0..63) during encoding.
     */
    private val standardAlphabet =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()

    init {
        // URL-safe alphabet; built but never used
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
    }

    /**
     * Returns null on any character outside both alphabets and whitespace, or when a lone digit is
     * left over.
     */
    fun decode(s: String): ByteArray? {
        var limit = s.length
        // Trims trailing padding and whitespace from the end only, so "QQ==" is read as "QQ".
        while (limit > 0) {
            val c = s[limit - 1]
            if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                break
            }
            limit--
        }
        // Upper bound on output size; whitespace inside the input makes it too large, which the
        // copy at the end trims.
        val output = ByteArray((limit * 6L / 8L).toInt())
        var outCount = 0
        var inCount = 0

        var word = 0
        for (pos in 0 until limit) {
            val c = s[pos]

            val bits: Int = when (c) {
                in 'A'..'Z' -> c - 'A'
                in 'a'..'z' -> c - 'a' + 26
                in '0'..'9' -> c - '0' + 52
                '+', '-' -> 62
                '/', '_' -> 63
                '\t', '\n', '\r', ' ' -> continue
                else -> return null
            }

            // word is never reset; older bits shift out of the Int, and each toByte keeps only the
            // low 8 bits, so only the last 24 bits matter.
            word = word shl 6 or bits
            inCount++

            if (inCount % 4 == 0) {
                output[outCount++] = (word shr 16).toByte()
                output[outCount++] = (word shr 8).toByte()
                output[outCount++] = word.toByte()
            }
        }

        // Leftover digits: 1 cannot form a byte, 2 give one byte and 3 give two bytes. For "QQ" (Q
        // is 16) word is 1040, 1040 shl 12 shr 16 is 65, giving the byte 'A'.
        when (inCount % 4) {
            1 -> return null
            2 -> {
                output[outCount++] = (word shl 12 shr 16).toByte()
            }
            3 -> {
                word = word shl 6
                output[outCount++] = (word shr 16).toByte()
                output[outCount++] = (word shr 8).toByte()
            }
        }

        // If we sized our buffer too big, copy it into a new buffer.
        if (outCount == output.size) return output
        return output.copyOf(outCount)
    }

    fun encode(bytes: ByteArray): String {
        val map = standardAlphabet
        // Output must be a multiple of 4
        val output = ByteArray((bytes.size + 2) / 3 * 4)
        var outCount = 0

        // Largest multiple of 3 not above the size; those bytes go through the full-group loop.
        val fastLimit = bytes.size - bytes.size % 3
        var inCount = 0
        while (inCount < fastLimit) {
            val word = (bytes[inCount++].toInt() and 0xff shl 16
                    or (bytes[inCount++].toInt() and 0xff shl 8)
                    or (bytes[inCount++].toInt() and 0xff))
            output[outCount++] = map[word shr 18]
            output[outCount++] = map[word shr 12 and 0x3f]
            output[outCount++] = map[word shr 6 and 0x3f]
            output[outCount++] = map[word and 0x3f]
        }

        // Pads a one-byte tail with two '=' and a two-byte tail with one. A single 65 gives word
        // 65 shl 16, then digits 16 and 16, so "QQ==".
        when (bytes.size - fastLimit) {
            1 -> {
                val word = (bytes[inCount].toInt() and 0xff) shl 16
                output[outCount++] = map[word shr 18]
                output[outCount++] = map[word shr 12 and 0x3f]
                output[outCount++] = '='.code.toByte()
                output[outCount++] = '='.code.toByte()
            }
            2 -> {
                val word = ((bytes[inCount++].toInt() and 0xff shl 16)
                        or ((bytes[inCount].toInt() and 0xff) shl 8))
                output[outCount++] = map[word shr 18]
                output[outCount++] = map[word shr 12 and 0x3f]
                output[outCount++] = map[word shr 6 and 0x3f]
                // Last slot in the buffer, so outCount is not advanced.
                output[outCount] = '='.code.toByte()
            }
        }

        return String(output, Charsets.UTF_8)
    }


}
