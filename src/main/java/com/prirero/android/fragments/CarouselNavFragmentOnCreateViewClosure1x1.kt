/*
 * Runs as a suspend callback whose list argument is ignored: it gets a table of values and hides
 * the fragment's loading view unless two entries of that table disagree. The table is read from a
 * field of a class returned by ClassResolver, unless a stored long stamp is -1 or more than 1961
 * behind a clock reading. In that case a check method produces an int, a builder method turns it
 * into a new table, and both the table and the current clock value are written back. Every class,
 * field and method name is built at run time by the three private decode helpers from the
 * companion's key data.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import java.util.ArrayList
import o.ClassResolver
import o.DecodeState
import o.NavView

internal class CarouselNavFragmentOnCreateViewClosure1x1(
    private val fragment: CarouselNavFragment
) : suspend (List<*>) -> Unit {
    /**
     * Key data shared by all three decode helpers; being static, it is the same for every
     * instance.
     */
    companion object {
        /**
         * Seeds the stamp field name: 7 or 0x10 gives 23, and 23 - 4 gives 19 as the offset.
         */
        val KEY_OFFSET = 7

        val READ_LIMIT: Int = 62

        /**
         * Indexed by decodeClassName at index + xorKey, so it must hold at least charCount +
         * xorKey chars for every call.
         */
        private var charTable: CharArray = CharArray(0)

        /**
         * Mixed into every character decodeClassName produces, through index * (constant xor
         * longKey).
         */
        private var longKey: Long = 0L

        // source bytes for decodeFromCipherBytes
        private var cipherBytes = byteArrayOf()

        // source bytes for decodeString
        val EMPTY_BYTES = byteArrayOf()

        /**
         * Runs once when the class loads, so the keys are set before any invoke call decodes a
         * name.
         */
        init {
            longKey = -7300997710788631498L
            charTable = charArrayOf()
        }
    }

    override suspend fun invoke(list: List<*>) {
        val table: Array<Any?>
        // a stamp stored in a resolved class decides whether the stored table may be reused
        val reuseTable: Boolean = try {
            // The read and the write of the stamp must resolve the same class and field name, or
            // the stamp would never be seen again.
            val stampHolder = ClassResolver.resolve(
                (-16777216 - Color.rgb(0, 0, 0)).toChar(), Color.alpha(0) + 18,
                83 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            ) as Class<*>
            val stampSeed = (KEY_OFFSET or 0x10).toByte()
            val stamp = stampHolder.getField(
                decodeString(stampSeed, (stampSeed - 4).toByte(), (-EMPTY_BYTES[17]).toByte().toShort())
            ).getLong(null)
            // -1 is treated as "no stamp stored", which forces the rebuild path.
            if (stamp == -1L) {
                false
            } else {
                val classNameLength = 22 - KeyEvent.keyCodeFromString("")
                val classNameOffset = TextUtils.indexOf("", "")
                val classNameShift = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeClassName(classNameLength, classNameOffset, classNameShift, classNameOut)
                val clockClass = Class.forName(classNameOut[0] as String)
                val methodNameLength = View.MeasureSpec.getSize(0) + 15
                val methodNameOffset = View.getDefaultSize(0, 0) + 22
                val methodNameShift = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeClassName(methodNameLength, methodNameOffset, methodNameShift, methodNameOut)
                // Reuse holds while clock - stamp <= 1961; with stamp 1000, a clock of 2961 reuses
                // the table and 2962 rebuilds it.
                stamp + 1961L >= clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any reflection failure here becomes a RuntimeException with no cause, so the
            // original error is not kept.
            throw RuntimeException()
        }

        if (reuseTable) {
            val holderKey = Color.blue(0).toChar()
            val holderIndex = (KeyEvent.getMaxKeyCode() shr 16) + 18
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val tableHolder = ClassResolver.resolve(
                holderKey, holderIndex,
                84 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            ) as Class<*>
            val key = EMPTY_BYTES
            // These name arguments are the same as in the later set call, so the reuse path reads
            // the field the rebuild path writes.
            table = tableHolder.getField(decodeString((-key[27]).toByte(), (-key[9]).toByte(), 29)).get(null) as Array<Any?>
        } else {
            // The check value comes from a static method that receives this closure as its only
            // argument.
            val check: Int = try {
                val args = arrayOf<Any?>(this)
                val seed = (cipherBytes[5] + 1).toByte()
                val offset = seed
                val classNameOut = arrayOfNulls<Any>(1)
                decodeFromCipherBytes(seed, offset, offset.toInt(), classNameOut)
                val checkClass = Class.forName(classNameOut[0] as String)
                val methodSeed = (-cipherBytes[5]).toByte()
                val methodOffset = methodSeed
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeFromCipherBytes(methodSeed, methodOffset, (methodOffset - 1).toByte().toInt(), methodNameOut)
                checkClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            table = try {
                // The check value is boxed as the one int argument of the builder method.
                val args = arrayOf<Any?>(check)
                val holderKey = (-1 - MotionEvent.axisFromString("")).toChar()
                val holderIndex = 18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                // PointF.length(0, 0) is 0, so the sign expression gives 0 and the third argument
                // is 83.
                val length = PointF.length(0.0f, 0.0f)
                val builderClass = ClassResolver.resolve(
                    holderKey, holderIndex,
                    83 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                ) as Class<*>
                val seed = EMPTY_BYTES[15]
                val offset = seed
                builderClass.getMethod(decodeString(seed, offset, offset.toShort()), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // store the fresh table
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val tableHolder = ClassResolver.resolve(
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 19,
                83 - TextUtils.indexOf("", "", 0, 0)
            ) as Class<*>
            val key = EMPTY_BYTES
            // The new table is stored before the stamp, so the next call can take the reuse path.
            tableHolder.getField(decodeString((-key[27]).toByte(), (-key[9]).toByte(), 29)).set(null, table)

            // This clock reading becomes the stamp that later calls compare against with the 1961
            // margin.
            val now: Long = try {
                val classNameLength = KeyEvent.getModifierMetaStateMask().toByte() + 23
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                val classNameOffset = if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1
                val minVolume = AudioTrack.getMinVolume()
                val classNameShift = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeClassName(classNameLength, classNameOffset, classNameShift, classNameOut)
                val clockClass = Class.forName(classNameOut[0] as String)
                val methodNameLength = Gravity.getAbsoluteGravity(0, 0) + 15
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val methodNameOffset = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 21
                val methodNameShift = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeClassName(methodNameLength, methodNameOffset, methodNameShift, methodNameOut)
                clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            // remember when the table was stored
            val stamp: Long = now
            // Same field name arguments as the read at the top, so the next invoke compares
            // against this value.
            val stampHolder = ClassResolver.resolve(
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                17 - ExpandableListView.getPackedPositionChild(0L),
                (ViewConfiguration.getScrollBarSize() shr 8) + 83
            ) as Class<*>
            val stampSeed = (KEY_OFFSET or 0x10).toByte()
            stampHolder.getField(
                decodeString(stampSeed, (stampSeed - 4).toByte(), (-EMPTY_BYTES[17]).toByte().toShort())
            ).set(null, stamp)
        }

        // Slots 0 and 1 must be IntArrays and slot 2 a String, or the casts fail with
        // ClassCastException.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            // The list is created and dropped at once, so only the String cast on slot 2 has an
            // effect.
            ArrayList<String>().add(table[2] as String)
            // the divisor is always zero, so a mismatch ends in an ArithmeticException
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }

        // The cast lets a null navView through, so the loading view is hidden only when both
        // navView and its loadingView exist.
        val navView = fragment.navView as NavView<*, *>?
        if (navView != null && navView.views.loadingView != null) {
            // 8 is View.GONE, so the hidden view also takes no layout space.
            navView.views.loadingView?.visibility = 8
        }
    }

    /**
     * For each index i, it XORs charTable[i + xorKey] with a fixed 64-bit constant and cuts the
     * result to 16 bits. It then XORs that with i * (constant xor longKey) and with charShift. A
     * second pass narrows every long to a Char before the string is written to out[0].
     */
    private fun decodeClassName(charCount: Int, xorKey: Int, charShift: Char, out: Array<Any?>) {
        val state = DecodeState()
        val decoded = LongArray(charCount)
        state.index = 0
        while (state.index < charCount) {
            decoded[state.index] =
                (charTable[state.index + xorKey].code.toLong() xor 0x9DB8DE84266B9AD2uL.toLong())
                    .toInt().toChar().code.toLong() xor
                    (state.index.toLong() * (0x9DB8DE84266B9AD2uL.toLong() xor longKey)) xor
                    charShift.code.toLong()
            state.index++
        }
        val chars = CharArray(charCount)
        state.index = 0
        while (state.index < charCount) {
            chars[state.index] = decoded[state.index].toInt().toChar()
            state.index++
        }
        out[0] = String(chars)
    }

    /**
     * The first byte is 119 - 2 * seed; for a seed of 23 that is 73. Each next byte is the
     * previous one minus key[pos] minus 1, with pos starting just after 55 - offset. The result
     * has length + 5 bytes, so a length of 29 gives 34 chars.
     */
    private fun decodeString(seed: Byte, offset: Byte, length: Short): String {
        var pos = 55 - offset
        val size = length + 5
        var value = 119 - seed * 2
        val key = EMPTY_BYTES
        val decoded = ByteArray(size)
        val last = size - 1
        var i = 0
        if (key == null) {
            value = last + -value - 1
        }
        while (true) {
            decoded[i] = value.toByte()
            if (i == last) {
                // every byte becomes the char of the same unsigned value
                return String(decoded, Charsets.ISO_8859_1)
            }
            i++
            pos++
            value = value + -key[pos] - 1
        }
    }

    /**
     * The first byte is 106 - seed, and each next byte adds key[pos] + 2, with pos starting after
     * 18 - 15 * offset. The output has 16 - 2 * length bytes, so a length of 3 gives 10, and only
     * lengths below 8 give a non-empty array.
     */
    private fun decodeFromCipherBytes(seed: Byte, offset: Byte, length: Int, out: Array<Any?>) {
        var value = 106 - seed
        var pos = 18 - offset * 15
        val key = cipherBytes
        val size = 16 - length * 2
        val decoded = ByteArray(size)
        val last = size - 1
        var i = 0
        if (key == null) {
            value = value + last + 2
        }
        while (true) {
            decoded[i] = value.toByte()
            pos++
            if (i == last) {
                // every byte becomes the char of the same unsigned value
                out[0] = String(decoded, Charsets.ISO_8859_1)
                return
            }
            i++
            value = value + key[pos] + 2
        }
    }
}
