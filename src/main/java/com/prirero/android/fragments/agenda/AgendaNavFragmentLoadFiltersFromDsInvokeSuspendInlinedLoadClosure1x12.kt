/*
 * Wraps a SourceLoader in a suspend lambda that runs a reflective runtime check before marking the
 * loader consumed. The check reads a cached timestamp and a cached result array through classes
 * and member names decoded at run time. When no timestamp is stored, or it has aged past the
 * allowed window, the check gets the application context, computes a checksum over this instance
 * and calls a provider method. It then stores the new results and the current clock value. Finally
 * it compares the first ints of result entries 0 and 1, and on a mismatch it calls two report
 * methods and ends by throwing. The companion holds the encoded tables and the decoders that turn
 * them into names.
 */
package com.prirero.android.fragments.agenda

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.ds.SourceLoader
import o.CipherState
import kotlin.math.sign
import o.ClassResolver

/**
 * Holds the loader only so invoke can mark it consumed once the check returns normally.
 */
class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x12(private val loader: SourceLoader) :
    suspend (Any?) -> Unit {

    /**
     * The input is ignored; markConsumed runs only if verifyIntegrity returns instead of throwing,
     * which includes its early return when no context is available.
     */
    override suspend fun invoke(input: Any?) {
        verifyIntegrity()
        loader.markConsumed()
    }

    // Reflective runtime check: the result pair is cached together with a timestamp, recomputed when
    // the cache is missing or expired, and a mismatch of the pair ends in a deliberate exception.
    private fun verifyIntegrity() {
        val results: Array<*>
        val cached = try {
            // Reads a static long field of a resolved class; the field name comes from decodeName
            // with the same arguments used for the write at the end of the refresh branch.
            val timestamp = (ClassResolver.resolve(
                (55315 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                TextUtils.indexOf("", '0', 0) + 12,
                100 - KeyEvent.getModifierMetaStateMask().toByte()
            ) as Class<*>).getField(
                decodeName(encodedNameBytes[6].toInt(), (-encodedNameBytes[18]).toByte(), encodedNameBytes[6])
            ).getLong(null)
            // A stored value of -1 means no timestamp has been recorded, so the cache is treated
            // as missing.
            if (timestamp == -1L) {
                false
            } else {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(SystemClock.elapsedRealtimeNanos().sign + 21, IntArray(0), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(ExpandableListView.getPackedPositionForGroup(0).sign + 15, IntArray(0), clockMethodName)
                // The cache stays fresh while the stored time plus 1948 is at least the current
                // clock value; for example, a stored 10000 stays fresh until the clock reads above
                // 11948.
                timestamp + 1948L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any reflection or cast failure becomes a bare RuntimeException with no cause
            // attached.
            throw RuntimeException()
        }

        // Fresh cache: the stored result array is reused and nothing is recomputed.
        if (cached) {
            val resultsClass = ClassResolver.resolve(
                (55314 - MotionEvent.axisFromString("")).toChar(),
                11 - View.MeasureSpec.getSize(0),
                Color.alpha(0) + 101
            ) as Class<*>
            val nameBytes = encodedNameBytes
            // Same decodeName arguments as the write in the refresh branch, so both name the same
            // field.
            results = resultsClass.getField(
                decodeName((-nameBytes[18]).toByte().toInt(), nameBytes[6], (-nameBytes[18]).toByte())
            ).get(null) as Array<*>
        } else {
            val holderName = arrayOfNulls<Any>(1)
            decodeChars(25 - ExpandableListView.getPackedPositionForChild(0, 0).sign, IntArray(0), holderName)
            val holderClass = Class.forName(holderName[0] as String)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(18 - View.resolveSizeAndState(0, 0, 0), IntArray(0), getterName)
            // If the getter returns null, or the context has no application context, the method
            // returns without comparing anything.
            val applicationContext = (holderClass.getMethod(getterName[0] as String).invoke(null) as Context?)
                ?.applicationContext ?: return

            // The checksum method receives this closure instance as its only argument and must
            // return an Int, or the cast throws.
            val checksum = try {
                val typeBytes = encodedData!!
                val ownerName = arrayOfNulls<Any>(1)
                decodeData(typeBytes[9].toInt(), typeBytes[25].toInt(), typeBytes[25].toInt(), ownerName)
                val ownerClass = Class.forName(ownerName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeData(typeBytes[9].toInt(), (-typeBytes[31]).toByte().toInt(), typeBytes[9].toInt(), methodName)
                ownerClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflection wraps callee errors, so the cause is rethrown to surface the callee's
                // own exception.
                throw e.cause ?: e
            }

            results = try {
                // Order matches parameterTypes below: the context, the checksum, then the constant
                // 4.
                val args = arrayOf<Any?>(applicationContext, checksum, 4)
                val textBytes = encodedTextBytes
                val providerClass = Class.forName(
                    decodeTextOld((-textBytes[6]).toByte().toShort(), 26, (-textBytes[6]).toByte().toInt())
                )
                val methodSeed = textBytes[6]
                val methodName = decodeTextOld(
                    (methodSeed + 1).toByte().toShort(),
                    methodSeed.toShort(),
                    (methodSeed + 1).toByte().toInt()
                )
                val typeBytes = encodedData!!
                val typeSeed = typeBytes[25]
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeData(
                    typeSeed.toInt(),
                    (typeSeed.toInt() or 0x25).toByte().toInt(),
                    (-typeBytes[32]).toByte().toInt(),
                    contextTypeName
                )
                val parameterTypes = arrayOf<Class<*>?>(
                    Class.forName(contextTypeName[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                // Static call; the returned array must hold IntArrays at indexes 0 and 1 for the
                // final comparison.
                providerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val complexValue = TypedValue.complexToFloat(0)
            val uptime = SystemClock.uptimeMillis()
            val cacheClass = ClassResolver.resolve(
                ((if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 55315).toChar(),
                12 - uptime.sign,
                Color.blue(0) + 101
            ) as Class<*>
            val nameBytes = encodedNameBytes
            // Stores the fresh results in the field that the cached branch reads back.
            cacheClass.getField(
                decodeName((-nameBytes[18]).toByte().toInt(), nameBytes[6], (-nameBytes[18]).toByte())
            ).set(null, results)

            // Clock value that starts the new freshness window; failures again become a cause-less
            // RuntimeException.
            val now = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(Color.blue(0) + 22, IntArray(0), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(16 - ViewConfiguration.getGlobalActionKeyTimeout().sign, IntArray(0), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampClass = ClassResolver.resolve(
                (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 55315).toChar(),
                10 - android.os.Process.getGidForName(""),
                101 - View.MeasureSpec.getMode(0)
            ) as Class<*>
            // Written after the results, so the timestamp marks the cache fresh only once the new
            // results are in place.
            timestampClass.getField(
                decodeName(nameBytes[6].toInt(), (-nameBytes[18]).toByte(), nameBytes[6])
            ).set(null, now)
        }

        // Both entries must be non-empty IntArrays, otherwise a cast or index exception is thrown
        // here.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        if (actual != expected) {
            val reports = ArrayList<Any?>()
            // Passes the whole result array to a static method of a resolved class; the returned
            // value is kept in reports.
            val firstReport = try {
                val uptime = SystemClock.uptimeMillis()
                (ClassResolver.resolve(
                    (1 - uptime.sign).toChar(),
                    View.MeasureSpec.getMode(0) + 31,
                    944 - View.MeasureSpec.getMode(0)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(results))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport = try {
                (ClassResolver.resolve(
                    (TextUtils.indexOf("", '0') + 1).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 31,
                    943 - TextUtils.lastIndexOf("", '0', 0, 0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(results))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            // A negative actual makes this allocation throw; zero makes the write to markers[last]
            // index -1 and throw.
            val markers = IntArray(actual)
            val last = actual - 1
            markers[last] = 1
            // The computed index is always out of range, so this ends in an exception
            Toast.makeText(null, markers[actual * last % 2 - 1], 1).show()
        }
    }

    companion object {
        @JvmField
        val encodedTextBytes = byteArrayOf()

        @JvmField
        val seedOne = 198

        @JvmField
        val encodedNameBytes = byteArrayOf()

        @JvmField
        val seedTwo = 237

        /**
         * Mutable and nullable; decodeData takes its alternate start value when this is null.
         */
        private var encodedData: ByteArray? = byteArrayOf()

        @JvmField
        val thirdSeed = 203

        /**
         * Masked key table for decodeChars.
         */
        private var encodedInts: IntArray? = intArrayOf()

        // Decodes a block-ciphered char sequence of the given length into tags[0]
        private fun decodeChars(header: Int, shorts: IntArray, tags: Array<Any?>) {
            val v = CipherState()
            val buffer = CharArray(4)
            val chars = CharArray(shorts.size shl 1)
            // Each key is unmasked by XOR with a 64-bit constant and truncated back to 32 bits; a
            // null table reaches the !! below and throws.
            var keys = encodedInts
            if (keys != null) {
                val unmasked = IntArray(keys.size)
                for (i in keys.indices) {
                    unmasked[i] = (keys[i].toLong() xor 0x850cac910c438c36UL.toLong()).toInt()
                }
                keys = unmasked
            }
            // expandKeys receives this copy, never encodedInts itself.
            val intKeys = keys!!.clone()

            v.index = 0
            // Each pass takes two ints as one 64-bit block split into left and right halves, so
            // shorts.size must be even.
            while (v.index < shorts.size) {
                buffer[0] = (shorts[v.index] ushr 16).toChar()
                buffer[1] = shorts[v.index].toChar()
                buffer[2] = (shorts[v.index + 1] ushr 16).toChar()
                buffer[3] = shorts[v.index + 1].toChar()
                v.left = buffer[0].code shl 16 or buffer[1].code
                v.right =
                    buffer[2].code shl 16 or buffer[3].code
                CipherState.expandKeys(intKeys)
                var i = 0
                // Sixteen rounds: XOR left with round key i, XOR the transform of left into right,
                // then swap the halves.
                while (i < 16) {
                    v.left = v.left xor intKeys[i]
                    v.right = v.right xor CipherState.transform(v.left)
                    val t = v.left
                    v.left = v.right
                    v.right = t
                    i++
                }
                // Undoes the last round's swap, then XORs in keys 16 and 17, so intKeys needs at
                // least 18 entries.
                val t = v.left
                v.left = v.right
                v.right = t
                v.right = v.right xor intKeys[16]
                v.left = v.left xor intKeys[17]
                buffer[0] = (v.left ushr 16).toChar()
                buffer[1] = v.left.toChar()
                buffer[2] = (v.right ushr 16).toChar()
                buffer[3] = v.right.toChar()
                CipherState.expandKeys(intKeys)
                buffer.copyInto(chars, v.index shl 1, 0, 4)
                v.index = v.index + 2
            }
            // Only the first header chars are kept; a header larger than the decoded length
            // throws.
            val s = String(chars, 0, header)

            tags[0] = s
        }

        /**
         * Returns length*3+28 Latin-1 chars: the first is 82 minus 17 times offset, and each next
         * one is the previous minus a table byte plus 2, with bytes read from index 31 minus 27
         * times key; for example, offset 0 and byte 5 give 82 then 79.
         */
        private fun decodeName(length: Int, key: Byte, offset: Byte): String {
            var index = 31 - key * 27
            val end = length * 3 + 28
            val first = 82 - offset * 17
            val bytes: ByteArray? = encodedNameBytes
            val chars = ByteArray(end)
            var count = -1
            var value = end - 1
            var step: Int
            val last: Int
            // With a null table, the !! in the loop throws as soon as another table byte is
            // needed.
            if (bytes == null) {
                step = index
                last = value
            } else {
                chars[++count] = first.toByte()
                if (count == value) {
                    return String(chars, Charsets.ISO_8859_1)
                }
                step = bytes[index].toInt()
                last = value
                value = first
            }
            while (true) {
                index++
                value = value - step + 2
                chars[++count] = value.toByte()
                if (count == last) {
                    break
                }
                step = bytes!![index].toInt()
            }
            return String(chars, Charsets.ISO_8859_1)
        }

        /**
         * Returns length*33+28 Latin-1 chars: the first is 82 plus 17 times offset, and each next
         * one is the previous minus a table byte plus 1, with bytes read from index start+5
         * onward.
         */
        private fun decodeTextOld(
            offset: Short,
            start: Short,
            length: Int
        ): String {
            var i = start + 4
            val bytes: ByteArray? = encodedTextBytes
            val end = length * 33 + 28
            var b = offset * 17 + 82
            var count = 0
            val chars = ByteArray(end)
            if (bytes == null) {
                b = i - end + 1
            }
            while (true) {
                i++
                val next = count + 1
                chars[count] = b.toByte()
                if (next == end) {
                    return String(chars, Charsets.ISO_8859_1)
                }
                count = next
                // A null table throws here once a second char is needed.
                b = b - bytes!![i] + 1
            }
        }

        /**
         * Stores 23 minus 7 times lengthKey Latin-1 chars in tags[0]: the first is 106 minus
         * offset, and each next one is the previous minus a table byte minus 4, with bytes read
         * from index 41 minus positionKey; for example, offset 0 and byte 10 give 106 then 92.
         */
        private fun decodeData(lengthKey: Int, positionKey: Int, offset: Int, tags: Array<Any?>) {
            var value = 106 - offset
            var position = 41 - positionKey
            // A lengthKey above 3 gives a negative size, and the allocation below throws.
            val end = 23 - lengthKey * 7
            val bytes = encodedData
            val s = ByteArray(end)
            var count = 0
            if (bytes == null) {
                position++
                value = value - end - 4
            }
            while (true) {
                s[count] = value.toByte()
                if (++count == end) {
                    tags[0] = String(s, Charsets.ISO_8859_1)
                    return
                }
                val b = bytes!![position]
                position++
                value = value - b - 4
            }
        }
    }
}
