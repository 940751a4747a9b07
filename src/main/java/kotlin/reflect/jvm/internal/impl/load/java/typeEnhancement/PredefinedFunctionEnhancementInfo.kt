/*
 * Holds enhancement info for a predefined function's return type and parameters, and guards every
 * read of the parameter list with a reflective check. The parametersInfo getter reads a static
 * long stamp by reflection and decides whether a cached static array must be rebuilt. It then
 * either loads that array, or rebuilds it from a checksum computed over this instance and stores
 * the array and a fresh stamp back. Finally it compares two int slots of the array and throws when
 * they differ; otherwise it returns the list given to the constructor.
 */
package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import o.CipherState
import o.ClassResolver

/**
 * Both arguments have defaults, so an instance can be built with neither. returnTypeInfo is
 * exposed directly, while the parameter list is reachable only through the checked getter.
 */
class PredefinedFunctionEnhancementInfo(
    val returnTypeInfo: TypeEnhancementInfo? = null,
    parametersInfo: List<TypeEnhancementInfo?> = emptyList()
) {
    /**
     * Keeps the constructor argument under its own name, because the public parametersInfo
     * property has a custom getter and no backing field.
     */
    private val storedParametersInfo: List<TypeEnhancementInfo?> = parametersInfo

    val parametersInfo: List<TypeEnhancementInfo?>
        get() {
            // The cached entry is rebuilt when its stored timestamp is unset or has expired.
            val refresh = try {
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // The result of ClassResolver.resolve is cast to a Class, and one of its static
                // long fields, named by decodeName, is read as the stamp.
                val stamp = (ClassResolver.resolve(
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
                    18 - View.resolveSize(0, 0),
                    83 - (Process.myTid() shr 22)
                ) as Class<*>).getField(decodeName(nameTable[20], (nameSeed and 0x7f).toByte(), nameTable[36].toInt()))
                    .getLong(null)
                // A stored value of -1 forces a rebuild straight away and skips the second
                // reflective lookup.
                if (stamp == -1L) {
                    true
                } else {
                    val alpha = Color.alpha(0)
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(alpha, charArrayOf(), className)
                    val clockClass = Class.forName(className[0] as String)
                    val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(packedPositionGroup, charArrayOf(), methodName)
                    // Otherwise a rebuild is needed once the no-argument static method returns
                    // more than the stamp plus 1934; a stamp of 10000 triggers a rebuild at a
                    // result of 11935 or more.
                    stamp + 1934L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure here, such as a missing field or a failed cast, becomes a bare
                // RuntimeException with no cause, so the original error is lost.
                throw RuntimeException()
            }

            val entry: Array<Any?>
            if (!refresh) {
                // With no rebuild needed, the cached array comes from a static field whose name
                // decodeName derives from nameTable[15], which is passed as all three arguments.
                val holder = ClassResolver.resolve(
                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    18 - View.combineMeasuredStates(0, 0),
                    83 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>
                val key = nameTable[15]
                entry = holder.getField(decodeName(key, key, key.toInt())).get(null) as Array<Any?>
            } else {
                // The checksum comes from a static method taking Object, invoked with this
                // instance; decodeInto builds its class and method names from classNameTable[5].
                val checksum = try {
                    val args = arrayOf<Any?>(this)
                    val first = (classNameTable[5] + 1).toByte()
                    val second = (-classNameTable[5]).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeInto(first, second, (second - 1).toByte(), className)
                    val targetClass = Class.forName(className[0] as String)
                    val third = (-classNameTable[5]).toByte()
                    val fourth = (third - 1).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeInto(third, fourth, fourth, methodName)
                    targetClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflective invoke wraps exceptions thrown by the target, so the cause is
                    // rethrown when present and the caller sees the target's own exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // The checksum is passed to a static method taking a primitive int, and its result
                // becomes the new cached array.
                entry = try {
                    val args = arrayOf<Any?>(checksum)
                    val minVolume = AudioTrack.getMinVolume()
                    val selector = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                    val index = 18 - Color.argb(0, 0, 0, 0)
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(
                        selector,
                        index,
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 83
                    ) as Class<*>).getMethod(decodeName(nameTable[27], nameTable[9], 29), Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassResolver.resolve(
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    18 - ((Process.getThreadPriority(0) + 20) shr 6),
                    TextUtils.indexOf("", "", 0, 0) + 83
                ) as Class<*>
                val key = nameTable[15]
                // The array is written to the same static field that the non-refresh branch reads,
                // so later calls reuse it until a rebuild is due again.
                holder.getField(decodeName(key, key, key.toInt())).set(null, entry)

                // The new stamp is stored only after the array, so a failure before this point
                // leaves the old stamp in place.
                val now: Long = try {
                    val defaultSize = View.getDefaultSize(0, 0)
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(defaultSize, charArrayOf(), className)
                    val clockClass = Class.forName(className[0] as String)
                    val methodSeed = Process.myTid() shr 22
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(methodSeed, charArrayOf(), methodName)
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(
                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 18,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 83
                ) as Class<*>
                stampHolder.getField(decodeName(nameTable[20], (nameSeed and 0x7f).toByte(), nameTable[36].toInt()))
                    .set(null, now)
            }

            // The array must hold an IntArray at index 0 and at index 1 and a String at index 2;
            // only the first element of each IntArray is compared.
            val expected = (entry[1] as IntArray)[0]
            val actual = (entry[0] as IntArray)[0]
            // The product (actual - 1) * actual is always even, so the divisor is 0. For example,
            // with actual 3, (2 * 3) % 2 is 0, and ArithmeticException is thrown before makeText
            // runs.
            if (actual != expected) {
                // The cast of entry[2] runs first, so a non-String in that slot fails with
                // ClassCastException before the division.
                ArrayList<String>().add(entry[2] as String)
                // Deliberately fails with a division by zero when the stored values differ.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
            // Reached only when both slots match, and returns the constructor's list as given.
            return this.storedParametersInfo
        }

    /**
     * Static state for the getter: byte tables and seeds for the name helpers, and the key used by
     * decodeChars.
     */
    companion object {
        @JvmField
        val nameTable: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 161

        private var classNameTable: ByteArray = byteArrayOf()

        @JvmField
        val secondarySeed: Int = 164

        /**
         * Always combined by XOR with the same constant before use, both for CipherState.decode
         * and for the per-character mask.
         */
        private var cipherKey: Long = 4148770587448992592L

        /**
         * Gets chars from CipherState.decode. From position 4 onward, each char is XORed with the
         * char at position % 4 and with (position - 4) times the combined key, keeping the low 16
         * bits. Position 5, for example, uses chars[1] and a multiplier of 1. The first four chars
         * serve only as the repeating mask and are left out of the String written to out[0].
         */
        private fun decodeChars(seed: Int, encoded: CharArray, out: Array<Any?>) {
            val cipher = CipherState()
            val chars = CipherState.decode(cipherKey xor -0x76e1eabf6804ef92L, encoded, seed)
            cipher.position = 4
            while (cipher.position < chars.size) {
                cipher.offset = cipher.position - 4
                chars[cipher.position] = ((chars[cipher.position].code xor chars[cipher.position % 4].code).toLong() xor
                        (cipher.offset * (cipherKey xor -0x76e1eabf6804ef92L))).toInt().toChar()
                cipher.position++
            }
            out[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * Builds 34 - third bytes. The first byte is first * 2 + 65, and each later byte adds
         * table[index] - 1 to the previous one, with index starting at second + 4. With first 0
         * and third 32, for example, two bytes are produced and the first is 65.
         */
        private fun decodeName(first: Byte, second: Byte, third: Int): String {
            val length = 34 - third
            val table = nameTable
            var index = second + 4
            var current = first * 2 + 65
            val result = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                current = current + index - 1
                index++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                result[pos] = current.toByte()
                val next = pos + 1
                if (pos == last) {
                    // Decoding to Latin-1 keeps each byte as one char code unit
                    return String(result, Charsets.ISO_8859_1)
                }
                current = current + table[index] - 1
                index++
                pos = next
            }
        }

        /**
         * Builds 16 - third * 3 bytes, starting from second + 105. Each later byte adds
         * table[index] + 2, where index starts at 18 - first * 15 and is advanced before each
         * read. The result is written to out[0].
         */
        private fun decodeInto(first: Byte, second: Byte, third: Byte, out: Array<Any?>) {
            val table = classNameTable
            val length = 16 - third * 3
            var index = 18 - first * 15
            var current = second + 105
            val result = ByteArray(length)
            var pos: Int
            if (table == null) {
                current = index + length + 2
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                result[pos] = current.toByte()
                // pos is incremented before the test, so the loop ends right after the last of
                // length bytes is written.
                if (++pos == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                current = current + table[index] + 2
            }
        }
    }
}
