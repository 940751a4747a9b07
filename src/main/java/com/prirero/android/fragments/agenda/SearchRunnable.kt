/*
 * Runs the deferred agenda search after comparing the first ints of two arrays held in os. The
 * pair is read back from a static field of a class found through ClassResolver when a companion
 * long field is not -1 and that long plus 2019 is not below a freshly read long. Otherwise the
 * pair is rebuilt from the application context through reflective calls, and both fields are
 * rewritten. The private decoders turn the tables above into class, method and field names. A
 * match ends in fragment.narrowResults(), and a mismatch ends in an exception.
 */
package com.prirero.android.fragments.agenda

import android.content.Context
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import java.util.ArrayList

import o.CipherCursor
import o.ClassResolver

/**
 * Each decoder reads only its own table, and run() also takes decoder arguments from bytes of
 * these tables.
 */
private val stringDataD: ByteArray = byteArrayOf()
private val stringKeyE: Int = 132
private val stringDataA: ByteArray = byteArrayOf()
private val stringKeyB: Int = 166
private val encodedBytes: ByteArray = byteArrayOf()
private val tableSize: Int = 147
private val keyRead: Char = '\u4f57'
private val keyWrite: Char = '\u076f'
private val keyIcon: Char = '\u4dc5'
private val keyAudio: Char = '\ua8bd'

/**
 * The XOR result is narrowed to Int and then to Char, so only its low 16 bits survive as the key
 * word.
 */
private fun keyOf(c: Char): Int = (c.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code

// Decrypts the chars two at a time with a 16-round TEA-style cipher and keeps the first i chars.
private fun decryptToString(i: Int, cs: CharArray, os: Array<Any?>) {
    val executor = CipherCursor()
    val cs1 = CharArray(cs.size)
    executor.position = 0
    val cs2 = CharArray(2)
    while (executor.position < cs.size) {
        val idx = executor.position
        cs2[0] = cs[idx]
        cs2[1] = cs[idx + 1]
        // The round sum starts at 58224 and falls by 40503 after each of the 16 rounds.
        var i1 = 58224
        for (i2 in 0 until 16) {
            // Masking with 0xFFFF keeps each result inside one 16-bit char, and each half's update
            // uses the other half's newest value.
            cs2[1] = ((cs2[1].code - ((cs2[0].code + i1) xor ((cs2[0].code shl 4) + keyOf(keyAudio)) xor ((cs2[0].code ushr 5) + keyOf(keyWrite)))) and 0xFFFF).toChar()
            cs2[0] = ((cs2[0].code - ((cs2[1].code + i1) xor ((cs2[1].code shl 4) + keyOf(keyIcon)) xor ((cs2[1].code ushr 5) + keyOf(keyRead)))) and 0xFFFF).toChar()
            i1 -= 40503
        }
        cs1[idx] = cs2[0]
        cs1[idx + 1] = cs2[1]
        executor.position += 2
    }
    // The result goes into os[0] instead of being returned, so callers pass a one-slot array and
    // read it back.
    os[0] = String(cs1, 0, i)
}

// Builds a string whose bytes are running sums over the byte table.
private fun decodeStringA(s: Short, s1: Short, i: Int): String {
    // The length, start byte and table offset each depend linearly on one argument; for example,
    // s1 = 2 gives 31 - 6 = 25 bytes.
    val i1 = 31 - s1 * 3
    var i2 = 82 - i * 17
    var i3 = 30 - s * 27
    val bs = stringDataA
    val bs1 = ByteArray(i1)
    var i4 = -1
    val i5 = i1 - 1
    if (bs == null) {
        i4 = -1
        i2 = i2 + -i5 + 2
    }
    // Each pass writes the current value before reading the next table byte, so an n-byte result
    // uses n - 1 bytes. Each step subtracts that byte and adds 2.
    while (true) {
        i4++
        i3++
        bs1[i4] = i2.toByte()
        if (i4 == i5) {
            // ISO-8859-1 maps each byte to the char with the same code, so no byte is altered on
            // its way into the String.
            return String(bs1, Charsets.ISO_8859_1)
        }
        i2 = i2 + -bs[i3] + 2
    }
}

/**
 * Uses the same running-difference scheme with a step of +1. For i = 1 the result is 61 - 33 = 28
 * bytes long and starts at 99 - 17·i1, and table reads begin at index s + 5.
 */
private fun decodeStringB(i: Int, i1: Int, s: Short): String {
    var i2 = 99 - i1 * 17
    val i3 = 61 - i * 33
    val bs = stringDataD
    var i4 = s + 4
    val bs1 = ByteArray(i3)
    var i5: Int
    if (bs == null) {
        i5 = 0
        i2 = i2 + -i3 + 1
    } else {
        i5 = 0
    }
    while (true) {
        i4++
        val i6 = i5 + 1
        bs1[i5] = i2.toByte()
        if (i6 == i3) {
            return String(bs1, Charsets.ISO_8859_1)
        }
        val b = bs[i4]
        i5 = i6
        i2 = i2 + -b + 1
    }
}

/**
 * Fills os[0] with a string of 23 - 7·s bytes whose first byte is 106 - b. Each later byte is the
 * previous one minus 4 and minus the table byte at the next index, with indexes starting at 41 -
 * b1.
 */
private fun decodeIntoOs(s: Short, b: Byte, b1: Byte, os: Array<Any?>) {
    var i = 106 - b
    val i1 = 23 - s * 7
    val bs = encodedBytes
    var i2 = 41 - b1
    val bs1 = ByteArray(i1)
    var i3 = i1 - 1
    var o = os
    run l1@{
        val i4: Int
        var os1: Array<Any?>
        val i5: Int
        if (bs == null) {
            i4 = 0
            os1 = o
            i5 = i3
        } else {
            val i6 = 0
            bs1[i6] = i.toByte()
            i4 = i6 + 1
            if (i6 == i3) {
                return@l1
            }
            val b2 = bs[i2]
            i5 = i3
            i3 = b2.toInt()
            os1 = o
        }
        var idx = i4
        while (true) {
            i2++
            o = os1
            val i6 = idx
            i = i + -i3 - 4
            bs1[i6] = i.toByte()
            idx = i6 + 1
            if (i6 == i5) {
                break
            }
            i3 = bs[i2].toInt()
            os1 = o
        }
    }
    o[0] = String(bs1, Charsets.ISO_8859_1)
}

/**
 * Posted on the main looper by the search listener, and every path that returns normally calls
 * fragment.narrowResults() first.
 */
internal class SearchRunnable(private val fragment: AgendaNavFragment) : Runnable {

    /**
     * return@l2 drops into the rebuild code, and return@l1 jumps to the comparison with the stored
     * array. A finished rebuild also reaches the comparison.
     */
    override fun run() {
        try {
            var os: Array<Any?>
            run l1@{
                run l2@{
                    // Reuses the stored values unless they are unset or out of range.
                    try {
                        val c = ClassResolver.resolve(
                            (55315 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            TextUtils.indexOf("", '0', 0, 0) + 12,
                            101 - (ViewConfiguration.getTouchSlop() shr 8)
                        ) as Class<*>
                        val b = (-stringDataA[18]).toByte()
                        val l = c.getField(decodeStringA(b.toShort(), b.toShort(), stringDataA[6].toInt())).getLong(null)
                        if (l == -1L) {
                            return@l2
                        }
                        val i = MotionEvent.axisFromString("") + 23
                        val cs = CharArray(0)
                        val os1 = arrayOfNulls<Any>(1)
                        decryptToString(i, cs, os1)
                        val c1 = Class.forName(os1[0] as String)
                        val i1 = 15 - ExpandableListView.getPackedPositionType(0L)
                        val cs1 = CharArray(0)
                        val os2 = arrayOfNulls<Any>(1)
                        decryptToString(i1, cs1, os2)
                        // For example, a stored 1000 against a current 3500 gives 3019 < 3500, so
                        // the pair is rebuilt; against a current 2500 the stored pair is reused.
                        if (l + 2019L < (c1.getDeclaredMethod(os2[0] as String).invoke(null) as Long)) {
                            return@l2
                        }
                    } catch (e: Exception) {
                        // Any reflective failure in this check, including a missing field or
                        // method, becomes a bare RuntimeException without the original cause.
                        throw RuntimeException()
                    }
                    val c = ClassResolver.resolve(
                        (55315 - TextUtils.indexOf("", "")).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 11,
                        MotionEvent.axisFromString("") + 102
                    ) as Class<*>
                    val bs = stringDataA
                    val b = bs[6]
                    os = c.getField(decodeStringA(b.toShort(), b.toShort(), (-bs[18]).toByte().toInt())).get(null) as Array<Any?>
                    return@l1
                }
                val i = 26 - TextUtils.getOffsetBefore("", 0)
                val cs = CharArray(0)
                val os1 = arrayOfNulls<Any>(1)
                decryptToString(i, cs, os1)
                // Both the class and its no-arg static method are named by decrypted strings, and
                // the returned object is cast to Context.
                val c = Class.forName(os1[0] as String)
                val i1 = TextUtils.indexOf("", '0', 0) + 19
                val cs1 = CharArray(0)
                val os2 = arrayOfNulls<Any>(1)
                decryptToString(i1, cs1, os2)
                var context = c.getMethod(os2[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context the comparison is skipped entirely and only the search runs.
                if (context == null) {
                    fragment.narrowResults()
                    return
                }
                val intValue: Int
                try {
                    val os3 = arrayOf<Any?>(this)
                    val b = encodedBytes[9]
                    val b1 = encodedBytes[25]
                    val os4 = arrayOfNulls<Any>(1)
                    decodeIntoOs(b.toShort(), b1, b1, os4)
                    val c1 = Class.forName(os4[0] as String)
                    val b2 = encodedBytes[9]
                    val b3 = (-encodedBytes[31]).toByte()
                    val os5 = arrayOfNulls<Any>(1)
                    decodeIntoOs(b2.toShort(), b2, b3, os5)
                    // The runnable itself is the single Object argument, and the method's Int
                    // result is passed on to the next call.
                    intValue = c1.getMethod(os5[0] as String, Any::class.java).invoke(null, *os3) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                try {
                    val os3 = arrayOfNulls<Any>(3)
                    os3[2] = 4
                    os3[1] = intValue
                    os3[0] = context
                    val b = (stringDataD[6] + 1).toByte()
                    val b1 = b
                    val c1 = Class.forName(decodeStringB(b.toInt(), b1.toInt(), (b1.toInt() or 0x1a).toByte().toShort()))
                    val b2 = (-stringDataD[6]).toByte()
                    val s = decodeStringB(b2.toInt(), b2.toInt(), stringDataD[6].toShort())
                    val cs2 = arrayOfNulls<Class<*>>(3)
                    val b3 = encodedBytes[25]
                    val b4 = (-encodedBytes[32]).toByte()
                    val os4 = arrayOfNulls<Any>(1)
                    decodeIntoOs(b3.toShort(), b4, 37, os4)
                    cs2[0] = Class.forName(os4[0] as String)
                    // javaPrimitiveType gives int.class, so getMethod matches int parameters
                    // rather than Integer.
                    cs2[1] = Int::class.javaPrimitiveType
                    cs2[2] = Int::class.javaPrimitiveType
                    os = c1.getMethod(s, *cs2.requireNoNulls()).invoke(null, *os3) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val c1 = ClassResolver.resolve(
                    (55315 - View.resolveSize(0, 0)).toChar(),
                    11 - Gravity.getAbsoluteGravity(0, 0),
                    ExpandableListView.getPackedPositionChild(0L) + 102
                ) as Class<*>
                val bs = stringDataA
                val b = bs[6]
                // Stores the new array under the field that the reuse path reads, so the next run
                // can skip the rebuild.
                c1.getField(decodeStringA(b.toShort(), b.toShort(), (-bs[18]).toByte().toInt())).set(null, os)
                val longValue: Long
                try {
                    val i2 = 22 - TextUtils.getOffsetAfter("", 0)
                    val cs2 = CharArray(0)
                    val os3 = arrayOfNulls<Any>(1)
                    decryptToString(i2, cs2, os3)
                    val c2 = Class.forName(os3[0] as String)
                    val i3 = 14 - android.os.Process.getGidForName("")
                    val cs3 = CharArray(0)
                    val os4 = arrayOfNulls<Any>(1)
                    decryptToString(i3, cs3, os4)
                    longValue = c2.getDeclaredMethod(os4[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val l: Long = longValue
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val c2 = ClassResolver.resolve(
                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 55316).toChar(),
                    11 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    TextUtils.indexOf("", "", 0) + 101
                ) as Class<*>
                val bs1 = stringDataA
                val b1 = (-bs1[18]).toByte()
                // Written under the name that the check at the top reads, so the next run measures
                // against this value with the 2019 margin.
                c2.getField(decodeStringA(b1.toShort(), b1.toShort(), bs1[6].toInt())).set(null, l)
            }
            // Only the first element of each IntArray is compared, so an os of another shape
            // throws a ClassCastException or an index error here.
            val i = (os[1] as IntArray)[0]
            val i1 = (os[0] as IntArray)[0]
            // On a mismatch the Toast call below is made to fail.
            if (i1 != i) {
                val list = ArrayList<Any?>()
                val o1: Any?
                try {
                    // Wrapping os in a one-slot array before spreading passes os as the helper's
                    // single Object[] argument, instead of spreading its elements.
                    val os1 = arrayOf<Any?>(os)
                    val minVolume = AudioTrack.getMinVolume()
                    o1 = (ClassResolver.resolve(
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                        View.MeasureSpec.getSize(0) + 31,
                        943 - ImageFormat.getBitsPerPixel(0)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any?>::class.java).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(o1)
                val o2: Any?
                try {
                    val os1 = arrayOf<Any?>(os)
                    o2 = (ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0).toChar(),
                        31 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 944
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any?>::class.java).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(o2)
                val arr = IntArray(i1)
                val i2 = i1 - 1
                arr[i2] = 1
                // For positive i1, i1 * (i1 - 1) is even, so the index is always -1; for i1 = 3
                // this gives 3 * 2 % 2 - 1 = -1, which throws before makeText runs.
                Toast.makeText(null, arr[i1 * i2 % 2 - 1], 1).show()
            }
            fragment.narrowResults()
        } catch (undeclared: Throwable) {
            throw rethrowUndeclared<Throwable>(undeclared)
        }
    }

    /**
     * The cast to T is erased at runtime, so thrown leaves unchanged without a ClassCastException.
     * The function never returns, and its RuntimeException return type only lets callers write
     * throw before it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Throwable> rethrowUndeclared(thrown: Throwable): RuntimeException {
        throw (thrown as T)
    }
}
