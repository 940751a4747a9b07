/*
 * Collects JSON strings, runs a reflective integrity check before each one, then parses the string
 * with Jackson and passes the result on. The check reads a timestamp from a static field of a
 * resolved holder class. If the timestamp is set and recent enough, cached tables are read from
 * another static field. Otherwise the tables are rebuilt from the application Context and written
 * back, and a fresh timestamp is stored. The first ints of two tables are then compared. Class,
 * method and field names all come from the companion's decoders.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ClassResolver
import com.prirero.android.utils.ObjectMapperFactory
import common.IntHolder
import internal.IntegrityViolation

/**
 * Lets a collector of T accept Any upstream values. It keeps no state between emits; all caching
 * lives in reflected static fields.
 */
class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<*>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Integrity check: the stored tables are reused while their stamp is set and not outdated,
        // otherwise they are rebuilt from the application context and stored again.
        run check@{
            // stampLow 54 shifted right once gives stampHigh 27. Both seed the decodeText call
            // that names the timestamp field, here and again when the field is rewritten.
            val stampLow: Byte = 54
            val stampHigh = (stampLow.toInt() ushr 1).toByte()
            val tables: Array<Any?>
            val cached: Boolean = try {
                val c = Color.argb(0, 0, 0, 0).toChar()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val holder = ClassResolver.resolve(
                    c,
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 18,
                    83 - Color.green(0)
                ) as Class<*>
                val stampOffset = ENCODED_BYTES[7]
                val stored = holder.getField(
                    decodeText(stampOffset.toShort(), stampLow.toShort(), stampHigh.toShort())
                ).getLong(null)
                // A stored value of -1 means no timestamp has been stored, which forces a rebuild.
                if (stored == -1L) {
                    false
                } else {
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeString(true, intArrayOf(), byteArrayOf(), classNameOut)
                    val stampSource = Class.forName(classNameOut[0] as String)
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), methodNameOut)
                    // The tables count as fresh when the stored stamp plus 1926 reaches the value
                    // from the reflected method. A stored 1000 with a current 2900 gives 2926 >=
                    // 2900, so the tables are reused; a current 3000 rebuilds them.
                    stored + 1926L >= (stampSource.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflection or decoding failure becomes a bare RuntimeException, without the
                // original cause.
                throw RuntimeException()
            }
            if (cached) {
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    18 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    AndroidCharacter.getMirror('0').code + 35
                ) as Class<*>
                val bytes = ENCODED_BYTES
                // Reads the cached tables from the same field the rebuild branch writes, named by
                // identical decodeText arguments.
                tables = holder.getField(
                    decodeText(bytes[22].toShort(), bytes[35].toShort(), (-bytes[6]).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                val classNameOut = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), classNameOut)
                val provider = Class.forName(classNameOut[0] as String)
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeString(true, intArrayOf(), byteArrayOf(), methodNameOut)
                // The reflected static method supplies the Context, and its application context is
                // taken whenever one is returned.
                var context = provider.getMethod(methodNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a Context the whole check is skipped and emit goes straight to
                    // decoding; no tables or stamp are written.
                    return@check
                }
                // An Int computed by a reflected static method that receives this collector. It is
                // passed with the Context to the table builder.
                val identity: Int = try {
                    val args = arrayOf<Any?>(this)
                    val ownerLength = (keyBytes[5] + 1).toByte()
                    val ownerOffset = (-keyBytes[5]).toByte()
                    val ownerOut = arrayOfNulls<Any>(1)
                    decodeName(ownerLength.toInt(), ownerOffset.toInt(), (ownerOffset - 1).toByte().toShort(), ownerOut)
                    val owner = Class.forName(ownerOut[0] as String)
                    val methodLength = (keyBytes[5] + 1).toByte()
                    val methodValue = (-keyBytes[5]).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeName(methodLength.toInt(), methodLength.toInt(), methodValue.toShort(), methodOut)
                    owner.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                tables = try {
                    // The arguments follow the (Context, int) signature looked up below: the
                    // Context first, then the identity.
                    val args = arrayOfNulls<Any>(2)
                    args[1] = identity
                    args[0] = context
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolve(
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                        18 - TextUtils.indexOf("", ""),
                        83 - View.MeasureSpec.getMode(0)
                    ) as Class<*>)
                        .getMethod(
                            decodeText(ENCODED_BYTES[35].toShort(), ENCODED_BYTES[37].toShort(), ENCODED_BYTES[35].toShort()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holderChar = View.resolveSize(0, 0).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holder = ClassResolver.resolve(
                    holderChar,
                    18 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    TextUtils.indexOf("", '0', 0, 0) + 84
                ) as Class<*>
                val bytes = ENCODED_BYTES
                // Writes the rebuilt tables where the cached branch reads them, so later emits
                // reuse them while the stamp stays fresh.
                holder.getField(
                    decodeText(bytes[22].toShort(), bytes[35].toShort(), (-bytes[6]).toByte().toShort())
                ).set(null, tables)
                // The stamp is stored only after the tables. If building or writing them throws,
                // the old stamp stays in place, and the next emit rebuilds again.
                val currentStamp: Long = try {
                    val classNameOut2 = arrayOfNulls<Any>(1)
                    decodeString(true, intArrayOf(), byteArrayOf(), classNameOut2)
                    val stampSource = Class.forName(classNameOut2[0] as String)
                    val methodNameOut2 = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), methodNameOut2)
                    stampSource.getDeclaredMethod(methodNameOut2[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    View.getDefaultSize(0, 0).toChar(),
                    View.getDefaultSize(0, 0) + 18,
                    -16777133 - Color.rgb(0, 0, 0)
                ) as Class<*>).getField(
                    decodeText(ENCODED_BYTES[7].toShort(), stampLow.toShort(), stampHigh.toShort())
                ).set(null, currentStamp)
            }
            // Both tables must hold IntArrays at indices 0 and 1, and only their first entries are
            // compared.
            val expected = (tables[1] as IntArray)[0]
            val actual = (tables[0] as IntArray)[0]
            if (actual != expected) {
                // A mismatch ends in an out-of-range index and therefore a crash.
                IntegrityViolation(actual, expected, 512)
                // actual times lastIndex is a product of two consecutive integers, so it is always
                // even, and the index (even % 2) - 1 is always -1; with actual 3 it is 6 % 2 - 1.
                // An actual of 0 already fails at the markers[lastIndex] assignment, and a
                // negative one fails at IntArray.
                val markers = IntArray(actual)
                val lastIndex = actual - 1
                markers[lastIndex] = 1
                Toast.makeText(
                    null,
                    markers[((actual * lastIndex) % 2) - 1],
                    1
                    ).show()
            }
        }
        // Runs after the check on every emit. A value that is not a String fails the cast, and the
        // parsed result is cast to T unchecked.
        collector.emit(ObjectMapperFactory.getObjectMapper().readValue(value as String, typeRef) as T)
    }

    companion object {
        /**
         * Exposed as a static Java field. decodeText reads it as its byte source, and emit indexes
         * it for decoder seeds.
         */
        @JvmField
        val ENCODED_BYTES: ByteArray = byteArrayOf()
        const val KEY_LENGTH: Int = 160
        /**
         * Byte source for decodeName; emit also reads index 5 of it to derive the decodeName
         * seeds.
         */
        private var keyBytes: ByteArray = byteArrayOf()
        const val DECODE_SEED: Int = 51

        /**
         * Char source for decodeString, masked per char before use.
         */
        private var encodedChars: CharArray = charArrayOf()

        /**
         * Builds an ISO-8859-1 string of (lengthSeed * 2) + 16 bytes, reading keyBytes from index
         * (offsetSeed * 15) + 4. The first byte is 106 - valueSeed, and each next byte adds the
         * next source byte plus 2, truncated to a byte. For example, lengthSeed 2 and offsetSeed 1
         * give 20 bytes, read from index 19 onward.
         */
        private fun decodeName(lengthSeed: Int, offsetSeed: Int, valueSeed: Short, out: Array<Any?>) {
            val source: ByteArray = keyBytes
            val length = (lengthSeed * 2) + 16
            var offset = (offsetSeed * 15) + 4
            var current = 106 - valueSeed
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (source == null) {
                current = offset++ + current + 2
            }
            // Each byte is written before the next source byte is read, so exactly length - 1
            // source bytes are consumed.
            while (true) {
                position++
                result[position] = current.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val b = source[offset]
                offset++
                current = current + b + 2
            }
        }

        /**
         * Works like decodeName but over ENCODED_BYTES, subtracting each source byte instead of
         * adding it. The length is lengthSeed + 4, the start offset is offsetSeed + 4 and the
         * first byte is 119 - valueSeed; each next byte is the previous one minus b plus 2. The
         * stamp field lookup passes lengthSeed 27, so that name is 31 bytes long.
         */
        private fun decodeText(offsetSeed: Short, valueSeed: Short, lengthSeed: Short): String {
            var offset = offsetSeed + 4
            var current = 119 - valueSeed
            val length = lengthSeed + 4
            val source: ByteArray = ENCODED_BYTES
            val data = ByteArray(length)
            var position = -1
            val last = length - 1
            if (source == null) {
                val next = current + -offset
                offset++
                current = next + 2
                position = -1
            }
            while (true) {
                position++
                data[position] = current.toByte()
                if (position == last) {
                    return String(data, Charsets.ISO_8859_1)
                }
                val b = source[offset]
                offset++
                current = current + -b + 2
            }
        }

        /**
         * params holds start, length, shift and rotation, in that order. The chars are unmasked
         * and sliced, then transformed in a fixed order: flag expansion, left rotation, optional
         * reversal and finally the shift. Reordering these steps changes the output.
         */
        private fun decodeString(reverse: Boolean, params: IntArray, flags: ByteArray?, out: Array<Any?>) {
            val stringHash = IntHolder()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = encodedChars
            if (chars != null) {
                val decoded = CharArray(chars.size)
                for (index in decoded.indices) {
                    // Each char is XORed with the constant and narrowed back to 16 bits, so only
                    // the mask's low 16 bits affect the result.
                    decoded[index] = (chars[index].code.toLong() xor (-0x46318434380614b5L)).toInt().toChar()
                }
                chars = decoded
            }
            var result = CharArray(length)
            System.arraycopy(chars, start, result, 0, length)
            if (flags != null) {
                val expanded = CharArray(length)
                // The holder's value serves as the loop index here and in the later loops, and it
                // is reset to 0 before each loop.
                stringHash.value = 0
                var previous = 0.toChar()
                while (stringHash.value < length) {
                    if (flags[stringHash.value].toInt() == 1) {
                        // Each output char is twice the input char, plus 1 when the flag is set,
                        // minus the previous output char. The outputs therefore chain from the
                        // first one, with previous starting at 0.
                        expanded[stringHash.value] = (((result[stringHash.value].code shl 1) + 1) - previous.code).toChar()
                    } else {
                        expanded[stringHash.value] = ((result[stringHash.value].code shl 1) - previous.code).toChar()
                    }
                    previous = expanded[stringHash.value]
                    stringHash.value++
                }
                result = expanded
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // Rotates left: with length 5 and rotation 2, "abcde" becomes "cdeab".
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                stringHash.value = 0
                while (stringHash.value < length) {
                    reversed[stringHash.value] = result[(length - stringHash.value) - 1]
                    stringHash.value++
                }
                result = reversed
            }
            if (shift > 0) {
                stringHash.value = 0
                while (stringHash.value < length) {
                    // Subtracts params[2], the same value as shift, from every char; 'd' with
                    // shift 3 becomes 'a'.
                    result[stringHash.value] = (result[stringHash.value].code - params[2]).toChar()
                    stringHash.value++
                }
            }
            out[0] = String(result)
        }
    }
}
