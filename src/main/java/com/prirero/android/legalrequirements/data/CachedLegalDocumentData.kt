/*
 * Holds a cached legal document as a language tag and its HTML text, with data-class style
 * equality, hashing, copying and destructuring written out by hand. Every read of language,
 * including those inside equals, hashCode, toString, copy's default and component1, first runs the
 * getter's check. The check reads a stamp field found through ClassResolver, then either reuses a
 * shared array from another static field or rebuilds that array through reflected calls and
 * rewrites both fields. All names for the reflective lookups are rebuilt at run time by the three
 * private companion decoders from the companion's tables. initTables must run before decodeChars
 * is used, and the companion init ensures this.
 */
package com.prirero.android.legalrequirements.data

import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import java.io.Serializable
import o.ClassResolver
import o.DecodeState

class CachedLegalDocumentData(
    language: String = "",
    htmlContent: String = ""
) : Serializable {

    // Reading the language first runs an integrity check against shared state held in another class
    val language: String = language
        get() {
            // The same seed is used when reading the stamp field here and when writing it back at
            // the end of the refresh branch, so both decodeName calls yield the same field name.
            val stampSeed: Byte = 23
            // The shared state is refreshed when its timestamp is unset or stale
            val refresh = try {
                // ClassResolver picks the class whose static field holds the stamp; a result that
                // is not a Class fails the cast and is rethrown below as a plain RuntimeException.
                val holder = ClassResolver.resolve(
                    (Process.getGidForName("") + 1).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 19,
                    83 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                ) as Class<*>
                val nameCount = byteTable[16]
                val nameOffset = (tableSeed and 0x71).toByte()
                val stamp = holder.getField(decodeName(nameCount.toInt(), nameOffset, stampSeed.toInt())).getLong(null)
                // A stamp of -1 counts as never set, so the shared array is rebuilt without
                // consulting the clock.
                if (stamp == -1L) {
                    true
                } else {
                    val classNameLength = View.MeasureSpec.getSize(0) + 22
                    val classNameOffset = Gravity.getAbsoluteGravity(0, 0)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val classNameKey =
                        ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 54522).toChar()
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(classNameLength, classNameOffset, classNameKey, className)
                    val clock = Class.forName(className[0] as String)
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val methodNameLength =
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 16
                    val methodNameOffset = 22 - (Process.myPid() shr 22)
                    val methodNameKey = (View.resolveSizeAndState(0, 0, 0) + 770).toChar()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName)
                    // Refresh happens only when the clock reading is more than 1976 units past the
                    // stamp; for example, a stamp of 10000 refreshes once the reading reaches
                    // 11977.
                    stamp + 1976L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure while deciding, including a missing field or method, surfaces as a
                // RuntimeException with no message or cause.
                throw RuntimeException()
            }

            val state: Array<*>
            // Without a refresh, the array is taken as-is from the shared static field; it must
            // match the layout read at the end, two IntArrays and then a String.
            if (!refresh) {
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassResolver.resolve(
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 18,
                    83 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>
                val table = byteTable
                val nameCount = table[15]
                state = holder.getField(decodeName(nameCount.toInt(), nameCount, (-table[27]).toByte().toInt()))
                    .get(null) as Array<*>
            } else {
                // A static method looked up by decoded name is given this instance and must return
                // an Int, which is then passed on to build the array.
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val first = readTable[5]
                    val second = (first - 1).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeBytes(first.toShort(), second, second.toShort(), className)
                    val lookup = Class.forName(className[0] as String)
                    val third = (readTable[5] - 1).toByte()
                    val fourth = readTable[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBytes(third.toShort(), fourth, (fourth - 1).toByte().toShort(), methodName)
                    lookup.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Invocation errors are unwrapped, so the exception thrown by the reflected
                    // method itself reaches the caller instead of InvocationTargetException.
                    throw e.cause ?: e
                }
                state = try {
                    val args = arrayOf<Any?>(instanceCode)
                    (ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        TextUtils.indexOf("", '0', 0, 0) + 19,
                        KeyEvent.getModifierMetaStateMask().toByte() + 84
                    ) as Class<*>).getMethod(
                        decodeName(29, (-byteTable[9]).toByte(), byteTable[15].toInt()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ClassResolver.resolve(
                    KeyEvent.getDeadChar(0, 0).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 18,
                    83 - View.getDefaultSize(0, 0)
                ) as Class<*>
                val table = byteTable
                val nameCount = table[15]
                // The new array is stored in the same static field the non-refresh branch reads,
                // so later reads reuse it until the stamp goes stale.
                holder.getField(decodeName(nameCount.toInt(), nameCount, (-table[27]).toByte().toInt()))
                    .set(null, state)
                // The current clock reading becomes the new stamp only after the array is stored,
                // so a failure in between leaves the old stamp in place and the next read
                // refreshes again.
                val now = try {
                    val classNameLength = 21 - KeyEvent.getModifierMetaStateMask().toByte()
                    val classNameOffset = View.combineMeasuredStates(0, 0)
                    val classNameKey = (KeyEvent.getModifierMetaStateMask().toByte() + 54524).toChar()
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(classNameLength, classNameOffset, classNameKey, className)
                    val clock = Class.forName(className[0] as String)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val methodNameLength =
                        16 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                    val methodNameOffset = 22 - (Process.myPid() shr 22)
                    val length = PointF.length(0.0f, 0.0f)
                    val methodNameKey = (770 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName)
                    clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18,
                    83 - (ViewConfiguration.getLongPressTimeout() shr 16)
                ) as Class<*>).getField(
                    decodeName(byteTable[16].toInt(), (tableSeed and 0x71).toByte(), stampSeed.toInt())
                ).set(null, now)
            }

            // Only the first element of each IntArray is compared; on a match the getter goes
            // straight to returning the stored language.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                ArrayList<String>().add(state[2] as String)
                // (actual - 1) * actual is a product of consecutive integers and stays even after
                // Int overflow, so the remainder is 0 and the division throws ArithmeticException
                // before any toast is made.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
            // field is the constructor value and is never reassigned, so the check above does not
            // change what is returned.
            return field
        }

    /**
     * htmlContent has no custom getter, so reading it never triggers the check.
     */
    val htmlContent: String = htmlContent

    /**
     * Destructuring the first component goes through the language getter and so runs the check.
     */
    operator fun component1(): String = language

    operator fun component2(): String = htmlContent

    /**
     * The default argument reads this.language, so copying without naming a language also runs the
     * check.
     */
    fun copy(language: String = this.language, htmlContent: String = this.htmlContent): CachedLegalDocumentData {
        return CachedLegalDocumentData(language, htmlContent)
    }

    /**
     * Compares both properties by value; reading language on both objects runs the check twice.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CachedLegalDocumentData) {
            return false
        }
        if (language != other.language) {
            return false
        }
        if (htmlContent != other.htmlContent) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two string hashes as a data class would, so equal objects hash alike; for
        // example, hashes 1 and 2 give 33.
        return language.hashCode() * 31 + htmlContent.hashCode()
    }

    override fun toString(): String {
        // Includes the full HTML text, which can be long.
        return "CachedLegalDocumentData(language=$language, htmlContent=$htmlContent)"
    }

    companion object {
        @JvmField
        val byteTable: ByteArray = byteArrayOf()

        @JvmField
        val tableSeed: Int = 175

        /**
         * readTable feeds decodeBytes; the getter reads entry 5 to derive every argument of both
         * decodeBytes calls.
         */
        private var readTable: ByteArray = byteArrayOf()

        @JvmField
        val audioAttributesCode: Int = 230

        /**
         * Filled by initTables; decodeChars reads from it at each position plus the offset.
         */
        private lateinit var charTable: CharArray

        /**
         * Combined with the fixed mask in decodeChars to give the multiplier applied per position.
         */
        private var writeKey: Long = 0L

        /**
         * Runs initTables when the companion is first loaded, before any decoder can be called.
         */
        init {
            initTables()
        }

        @JvmStatic
        internal fun initTables() {
            writeKey = -9096455502645874483L
            charTable = charArrayOf()
        }

        // Rebuilds a string from the char table, masking each entry with the key and its position
        private fun decodeChars(length: Int, offset: Int, key: Char, output: Array<Any?>) {
            // DecodeState is used here only for its index, which both loops share after each reset
            // to 0.
            val counter = DecodeState()
            val values = LongArray(length)
            val mask = 0x9db8de84266b9ad2uL.toLong()
            counter.index = 0
            while (counter.index < length) {
                // Each entry keeps the low 16 bits of the table char XOR mask, then XORs in the
                // position times (mask XOR writeKey) and the key; at position 0 only the key is
                // added.
                values[counter.index] =
                    (charTable[counter.index + offset].code.toLong() xor mask).toInt().toChar().code.toLong() xor
                        (counter.index.toLong() * (mask xor writeKey)) xor key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Narrowing to Char drops all but the low 16 bits of each value.
                chars[counter.index] = values[counter.index].toInt().toChar()
                counter.index++
            }
            output[0] = String(chars)
        }

        // Rebuilds a string from the byte table as running differences of its entries
        private fun decodeName(count: Int, offset: Byte, seed: Int): String {
            // The first byte is 119 minus twice the seed; with seed 0 it is 119.
            var value = 119 - seed * 2
            val table: ByteArray? = byteTable
            var index = offset + 4
            // The string length is 34 minus count; a count of 29 gives 5 bytes.
            val length = 34 - count
            val bytes = ByteArray(length)
            val last = length - 1
            var delta: Int
            var position: Int
            if (table == null) {
                delta = value
                position = 0
                value = index
            } else {
                position = 0
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // The first difference is read at offset plus 4; each later byte is the previous
                // one minus the difference minus 1, so 119 followed by a difference of 4 gives
                // 114.
                delta = table[index].toInt()
                position++
            }
            while (true) {
                index++
                value = value - delta - 1
                bytes[position] = value.toByte()
                if (position == last) {
                    break
                }
                // The loop stops as soon as the last position is written, so length minus 1
                // differences are read from the table.
                delta = table!![index].toInt()
                position++
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        // Rebuilds a string from the read table as running differences of its entries
        private fun decodeBytes(start: Short, offset: Byte, lengthSeed: Short, output: Array<Any?>) {
            val table: ByteArray? = readTable
            var index = 18 - offset * 15
            // The length is four times lengthSeed plus 16; a lengthSeed of 1 gives 20 bytes.
            val length = lengthSeed * 4 + 16
            // The first byte is start plus 105, narrowed to a byte when stored.
            var value = start + 105
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                value = value - length + 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    output[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // The index starts at 18 minus 15 times offset and is advanced before each read;
                // each next byte is the previous one minus that entry plus 2, so 110 and an entry
                // of 5 give 107.
                index++
                value = value - table!![index] + 2
                position = next
            }
        }
    }
}
