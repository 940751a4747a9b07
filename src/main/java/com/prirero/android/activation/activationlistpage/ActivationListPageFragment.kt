/*
 * Builds a fragment that lists activation options as full-width buttons, and runs five cached
 * consistency checks before the fragment itself is created. Each check reads a stored time and a
 * stored pair of int values from static fields that it reaches through reflection. It rebuilds the
 * pair and the time when they are missing or too old, and then compares the pair's two ints. The
 * companion's decoders turn byte and char tables into the class, method and field names that these
 * reflective calls use. After the checks, onCreate creates the presenter, onCreateView binds the
 * views and asks the presenter to populate them, and addButton adds one button per option that
 * forwards clicks back to the presenter.
 */
package com.prirero.android.activation.activationlistpage

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.material.button.MaterialButton
import com.infiniti.meetings.R
import com.prirero.android.activation.activationpage.ActivationPageFragment

import o.ClassResolver
import o.ActivationListPageContract
import o.NoOpAndroidInfoProvider
import internal.IntegrityViolation
import o.LoopCounter

/**
 * Acts as the View side of the activation-list contract: the presenter drives it through
 * addButton, and it reports clicks back through presenter.display.
 */
class ActivationListPageFragment : ActivationPageFragment(), ActivationListPageContract.View {
    companion object {
        @JvmField
        val stringTable: ByteArray = byteArrayOf()
        const val stringTableCode = 30
        @JvmField
        val stringData: ByteArray = byteArrayOf()
        /**
         * Only its low bits matter to onCreate, which masks it before use: 61 and 0xf3 gives 49,
         * 61 and 0x53 gives 17, and 61 and 0x5a gives 24.
         */
        const val dataMask = 61
        /**
         * Source bytes for decodeName; onCreate also reads single entries from it (indexes 7, 25,
         * 31 and 32) as arguments to that decoder.
         */
        private val byteTable: ByteArray = byteArrayOf()
        const val writeCode = 235

        /**
         * Shared by every readString call; readString XORs a copy of it, so the stored table
         * itself is never altered.
         */
        private var charTable: CharArray? = null

        /**
         * Runs once when the companion is first loaded, so charTable is set before any readString
         * call in onCreate.
         */
        init {
            initCharTable()
        }

        internal fun initCharTable() {
            charTable = charArrayOf()
        }

        /**
         * Produces one string from the shared char table through a fixed series of steps: an XOR
         * over the whole table, a slice, an optional running-difference pass driven by bs, an
         * optional rotation, an optional reversal and an optional subtraction. The result is
         * written to os[0] instead of being returned. ints supplies the slice start, the slice
         * length, the subtraction amount and the rotation count, in that order.
         */
        private fun readString(z: Boolean, ints: IntArray, bs: ByteArray?, os: Array<Any?>) {
            val count = LoopCounter()
            val i = ints[0]
            val i2 = ints[1]
            val i3 = ints[2]
            val i4 = ints[3]
            // Each char is XORed with only the low 32 bits of the 64-bit constant and then
            // truncated to 16 bits, because of the toLong, toInt and toChar chain.
            var cs: CharArray? = charTable
            if (cs != null) {
                val length = cs.size
                val cs1 = CharArray(length)
                for (i5 in 0 until length) {
                    cs1[i5] = (cs[i5].code.toLong() xor 0xb9ce7bcbc7f9eb4bUL.toLong()).toInt().toChar()
                }
                cs = cs1
            }
            // Takes i2 chars starting at offset i; the offset plus the length must fit inside the
            // table, or arraycopy throws IndexOutOfBoundsException.
            var cs1 = CharArray(i2)
            System.arraycopy(cs, i, cs1, 0, i2)
            // When bs is null, this pass is skipped and the slice is used as it is.
            if (bs != null) {
                val cs2 = CharArray(i2)
                count.index = 0
                var c: Char = 0.toChar()
                while (count.index < i2) {
                    if (bs[count.index].toInt() == 1) {
                        // Each output char is twice the input char plus the flag bit, minus the
                        // previous output char. For example, inputs 3 and 5 with flags 0 and 1
                        // give 6 first, and then 5*2+1-6 = 5.
                        cs2[count.index] = ((cs1[count.index].code shl 1) + 1 - c.code).toChar()
                    } else {
                        cs2[count.index] = ((cs1[count.index].code shl 1) - c.code).toChar()
                    }
                    c = cs2[count.index]
                    count.index++
                }
                cs1 = cs2
            }
            // Rotates the chars left by i4. With i2 = 5 and i4 = 2, "abcde" becomes "cdeab": the
            // first two chars move to positions 3 and 4, and the other three move to the front.
            if (i4 > 0) {
                val cs2 = CharArray(i2)
                System.arraycopy(cs1, 0, cs2, 0, i2)
                val split = i2 - i4
                System.arraycopy(cs2, 0, cs1, split, i4)
                System.arraycopy(cs2, i4, cs1, 0, split)
            }
            // Reverses the chars after the rotation, so the order of these two steps changes the
            // result.
            if (z) {
                val cs2 = CharArray(i2)
                count.index = 0
                while (count.index < i2) {
                    cs2[count.index] = cs1[i2 - count.index - 1]
                    count.index++
                }
                cs1 = cs2
            }
            // The test uses i3, but the amount subtracted is read again from ints[2]; the two are
            // the same value.
            if (i3 > 0) {
                count.index = 0
                while (count.index < i2) {
                    cs1[count.index] = (cs1[count.index].code - ints[2]).toChar()
                    count.index++
                }
            }
            // The result goes into the caller's holder array, which is why every caller creates a
            // one-element array and casts os[0] to String.
            os[0] = String(cs1)
        }

        /**
         * Builds a string of s + 4 bytes. The first byte is i + 65. Each later byte equals the
         * previous byte minus a step minus 1, where the steps are read from stringData one after
         * another, starting at index b + 4.
         */
        private fun decodeStringWithKey(i: Int, b: Byte, s: Short): String {
            // The first step is read from index b + 4. The loop increments index before the next
            // read, so the second step comes from b + 5, and so on.
            var index = b + 4
            // Adding 4 means that s = 0 still yields four bytes, while a negative s below -4 makes
            // ByteArray throw NegativeArraySizeException.
            val length = s + 4
            val source: ByteArray? = stringData
            val bytes = ByteArray(length)
            var value = length
            var step = index
            var outIndex = 0
            if (source != null) {
                value = i + 65
                bytes[outIndex++] = value.toByte()
                if (outIndex != length) {
                    step = source[index].toInt()
                }
            }
            // Exits as soon as outIndex reaches length, so the final step is never read. Only
            // length - 1 entries of stringData are used.
            while (outIndex != length) {
                index++
                value = value - step - 1
                bytes[outIndex++] = value.toByte()
                if (outIndex != length) {
                    step = source!![index].toInt()
                }
            }
            // Each byte becomes one char with a zero high byte
            return java.lang.String(bytes, 0).toString()
        }

        /**
         * Builds a string of s*47 + 20 bytes. The first byte is s1*26 + 73. Each later byte adds
         * the stringTable entry at the current index and subtracts 6. The index starts at 70 -
         * i*66, so for example i = 1 starts reading at index 4.
         */
        private fun decodeStringWithShift(s: Short, s1: Short, i: Int): String {
            var index = 70 - i * 66
            val length = s * 47 + 20
            val source: ByteArray? = stringTable
            var value = s1 * 26 + 73
            val bytes = ByteArray(length)
            // The array is declared as non-null, so this branch never runs in practice; the loop
            // below always reads from the table.
            if (source == null) {
                index++
                value = length + value - 6
            }
            var outIndex = 0
            // Returns from inside the loop once all bytes are written, so the last table entry it
            // would read after the final byte is never touched.
            while (true) {
                bytes[outIndex++] = value.toByte()
                if (outIndex == length) {
                    return java.lang.String(bytes, 0).toString()
                }
                // Byte addition promotes to Int here, and toByte at the next write keeps only the
                // low 8 bits. Sums above 127 therefore wrap into negative bytes.
                value = value + source!![index] - 6
                index++
            }
        }

        /**
         * Same running-sum scheme as the other decoders, applied to byteTable. The first byte is
         * 106 - i1, the reading starts at index 41 - i, the length is i2*7 + 16, and each later
         * byte is the previous one plus the step minus 4.
         */
        private fun decodeName(i: Int, i1: Int, i2: Int, os: Array<Any?>) {
            var value = 41 - i
            val length = i2 * 7 + 16
            var step = 106 - i1
            val source: ByteArray? = byteTable
            val bytes = ByteArray(length)
            var index = value
            var outIndex = 0
            // The first byte reuses the starting step value, and only then is step replaced by the
            // first table entry. The seed therefore appears once in the output before any table
            // data.
            if (source != null) {
                value = step
                bytes[outIndex++] = value.toByte()
                if (outIndex != length) {
                    step = source[index].toInt()
                }
            }
            while (outIndex != length) {
                value = value + step - 4
                index++
                bytes[outIndex++] = value.toByte()
                if (outIndex != length) {
                    step = source!![index].toInt()
                }
            }
            // Reports through os[0] like readString, so callers pass a one-element holder array.
            os[0] = java.lang.String(bytes, 0).toString()
        }
    }

    /**
     * lateinit: it is assigned only at the end of onCreate. Any use before that, such as a
     * listener firing early, throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ActivationListPageContract.Presenter
    /**
     * Holds the container that addButton appends to; onCreateView binds it, so addButton must not
     * run before the view exists.
     */
    private lateinit var activationListButton: LinearLayout

    /**
     * Runs five checks of the same shape before super.onCreate. Each check reads a cached time and
     * treats it as stale if it is -1 or older than a per-check margin. When fresh, the check
     * reuses a cached pair; otherwise it rebuilds the pair, stores it and stores the current time.
     * Then it compares the pair's two ints. The second, third and fifth checks can be skipped when
     * no Context is available, and the third check throws directly on a mismatch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Every check reads the current time through the class and method named here, so both
        // names are decoded once and reused throughout onCreate.
        val timestampClassHolder = arrayOfNulls<Any>(1)
        readString(true, intArrayOf(), byteArrayOf(), timestampClassHolder)
        val timestampClassName = timestampClassHolder[0] as String
        val timestampMethodHolder = arrayOfNulls<Any>(1)
        readString(false, intArrayOf(), byteArrayOf(), timestampMethodHolder)
        val timestampMethodName = timestampMethodHolder[0] as String

        // Each block checks a cached pair of values held in a static field. When the cached
        // timestamp is missing or too old the pair is recomputed and stored again; a pair whose
        // values differ aborts the start-up.
        val firstStale = try {
            // The arguments come from platform calls with fixed results on these inputs; for
            // example, Drawable.resolveOpacity(0, 0) returns 0 because both opacities are equal,
            // so the third argument is 71.
            val c = ClassResolver.resolve(
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 3,
                71 - Drawable.resolveOpacity(0, 0)
            ) as Class<*>
            val b = stringData[17]
            val l = c.getField(
                decodeStringWithKey(b.toInt(), (b.toInt() or 0x56).toByte(), (-stringData[57]).toByte().toShort())
            ).getLong(null)
            // A stored value of -1 forces a rebuild. Otherwise the cache is stale once the stored
            // time plus 1886 falls below the current value. The other checks use margins of 1900,
            // 1943, 1927 and 2029.
            l == -1L || l + 1886L < (Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                .invoke(null) as Long)
        } catch (e: Exception) {
            // Every failure while reading the time, whether a missing field or a failed invoke,
            // becomes a bare RuntimeException with no cause, which aborts onCreate.
            throw RuntimeException()
        }
        // A fresh cache returns the stored array without rebuilding it, so the comparison below
        // sees the same pair until the stored time expires.
        val firstPair: Array<Any?> = if (!firstStale) {
            val c = ClassResolver.resolve(
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                View.combineMeasuredStates(0, 0) + 3,
                71 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            ) as Class<*>
            val bs2 = stringData
            c.getField(decodeStringWithKey(bs2[55].toInt(), 82.toByte(), bs2[20].toShort())).get(null) as Array<Any?>
        } else {
            // Thread priorities run from -20 to 19, so priority + 20 is between 0 and 39, shifting
            // that right by 6 gives 0, and the char is 18228.
            val o1 = try {
                val c = (((Process.getThreadPriority(0) + 20) shr 6) + 18228).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassResolver.resolve(
                    c,
                    (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1) + 5,
                    112 - (Process.myTid() shr 22)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception in InvocationTargetException;
                // rethrowing the cause lets the original exception escape instead of the wrapper.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val intValue = try {
                val os3 = arrayOf<Any?>(o1)
                val c = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val c1 = ClassResolver.resolve(
                    c,
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 3,
                    KeyEvent.getDeadChar(0, 0) + 71
                ) as Class<*>
                val b = stringData[42]
                c1.getMethod(
                    decodeStringWithKey(b.toInt(), (b.toInt() or 0x37).toByte(), stringData[35].toShort()),
                    ClassResolver.resolve(
                        Drawable.resolveOpacity(0, 0).toChar(),
                        9 - (ViewConfiguration.getEdgeSlop() shr 16),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 74
                    ) as Class<*>
                ).invoke(null, *os3) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Element 0 is always 0 and element 1 is the computed value, so a rebuilt pair matches
            // only when that value is 0.
            val pair = arrayOf<Any?>(IntArray(1), IntArray(1))
            (pair[0] as IntArray)[0] = 0
            (pair[1] as IntArray)[0] = intValue
            val c = ClassResolver.resolve(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                3 - View.MeasureSpec.makeMeasureSpec(0, 0),
                TextUtils.indexOf("", "", 0, 0) + 71
            ) as Class<*>
            val bs2 = stringData
            // The pair is stored before the time is stored. If reading the time then fails, the
            // new pair is saved but the stored time is left unchanged.
            c.getField(decodeStringWithKey(bs2[55].toInt(), 82.toByte(), bs2[20].toShort())).set(null, pair)
            // Reads the time again after the rebuild, so the stored time marks when the pair was
            // saved, not when the check started.
            val longValue = try {
                Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val c1 = View.combineMeasuredStates(0, 0).toChar()
            val maxVolume = AudioTrack.getMaxVolume()
            val maxVolume1 = AudioTrack.getMaxVolume()
            val c2 = ClassResolver.resolve(
                c1,
                4 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1),
                (if (maxVolume1 > 0.0F) 1 else if (maxVolume1 == 0.0F) 0 else -1) + 70
            ) as Class<*>
            val bs3 = stringData
            val b = bs3[17]
            // This is the same field that the stale test at the top of the check read, which
            // closes the cycle: the next onCreate within the margin takes the cached branch.
            c2.getField(
                decodeStringWithKey(b.toInt(), (b.toInt() or 0x56).toByte(), (-bs3[57]).toByte().toShort())
            ).set(null, longValue)
            pair
        }
        // Both entries are IntArray holders; a stored pair of any other shape fails here with
        // ClassCastException.
        val i = (firstPair[1] as IntArray)[0]
        val i1 = (firstPair[0] as IntArray)[0]
        if (i1 != i) {
            IntegrityViolation(i1, i, 4096)
            // (i1 - 1) * i1 is a product of two consecutive integers and so always even, which
            // makes the divisor 0; the division throws ArithmeticException before makeText runs.
            Toast.makeText(null, i1 / ((i1 - 1) * i1 % 2), 0).show()
        }

        // Wrapped in a labelled run block so that a missing Context can end this check early with
        // return@secondCheck, without leaving onCreate.
        run secondCheck@{
            val stale = try {
                val c = ClassResolver.resolve(
                    View.resolveSize(0, 0).toChar(),
                    18 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    83 - TextUtils.getOffsetBefore("", 0)
                ) as Class<*>
                val b = stringData[17]
                val l = c.getField(
                    decodeStringWithKey(b.toInt(), (b.toInt() or 0x56).toByte(), (-stringData[57]).toByte().toShort())
                ).getLong(null)
                // The margin here is 1900, so this check's cache can stay fresh a little longer
                // than the first check's 1886.
                l == -1L || l + 1900L < (Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                    .invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The field read here has the same name arguments as the first check's pair field, but
            // its owning class is resolved with different arguments.
            val secondPair: Array<Any?> = if (!stale) {
                val c = ClassResolver.resolve(
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    18 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    82 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>
                val bs2 = stringData
                c.getField(decodeStringWithKey(bs2[55].toInt(), 82.toByte(), bs2[20].toShort())).get(null) as Array<Any?>
            } else {
                // Both the class name and the method name for obtaining a Context come from
                // readString; the second call passes null for bs, which skips the
                // running-difference pass.
                val contextClassHolder = arrayOfNulls<Any>(1)
                readString(false, intArrayOf(), byteArrayOf(), contextClassHolder)
                val c = Class.forName(contextClassHolder[0] as String)
                val contextMethodHolder = arrayOfNulls<Any>(1)
                readString(true, intArrayOf(), null, contextMethodHolder)
                // The application context is used when one exists, so the pair computed below does
                // not depend on this fragment's Activity.
                var context = c.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // When no Context is found, the whole check is skipped: nothing is compared or
                // cached, and the next onCreate tries again.
                if (context == null) {
                    return@secondCheck
                }
                // The fragment itself is the single Object argument; both the class and the method
                // are named by decodeName results.
                val intValue = try {
                    val os6 = arrayOf<Any?>(this)
                    val b = byteTable[25]
                    val b1 = b
                    val os7 = arrayOfNulls<Any>(1)
                    decodeName(b.toInt(), b1.toInt(), b1.toInt(), os7)
                    val c1 = Class.forName(os7[0] as String)
                    val b2 = byteTable[31]
                    val b3 = byteTable[7]
                    val b4 = byteTable[25]
                    val os8 = arrayOfNulls<Any>(1)
                    decodeName(b2.toInt(), b3.toInt(), b4.toInt(), os8)
                    c1.getMethod(os8[0] as String, Any::class.java).invoke(null, *os6) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Here the pair comes from a static method that takes the Context and the value
                // above, instead of being assembled locally as in the first check.
                val pair = try {
                    val os6 = arrayOfNulls<Any>(2)
                    os6[1] = intValue
                    os6[0] = context
                    val c1 = View.resolveSizeAndState(0, 0, 0).toChar()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val c2 = ClassResolver.resolve(
                        c1,
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 17,
                        View.resolveSize(0, 0) + 83
                    ) as Class<*>
                    // 61 and 0xf3 is 49, so this key is 49, and both the step offset and the
                    // length come from stringData[17].
                    val b = (dataMask and 0xf3).toByte()
                    val b1 = stringData[17]
                    c2.getMethod(
                        decodeStringWithKey(b.toInt(), b1, b1.toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *os6) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val c1 = ClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    Color.rgb(0, 0, 0) + 16777234,
                    83 - View.getDefaultSize(0, 0)
                ) as Class<*>
                val bs3 = stringData
                // The new pair is stored before the time is, matching the order used in the first
                // check.
                c1.getField(decodeStringWithKey(bs3[55].toInt(), 82.toByte(), bs3[20].toShort())).set(null, pair)
                val longValue = try {
                    Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val c2 = ClassResolver.resolve(
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                    18 - KeyEvent.keyCodeFromString(""),
                    82 - TextUtils.lastIndexOf("", '0', 0, 0)
                ) as Class<*>
                val bs4 = stringData
                val b = bs4[17]
                c2.getField(
                    decodeStringWithKey(b.toInt(), (b.toInt() or 0x56).toByte(), (-bs4[57]).toByte().toShort())
                ).set(null, longValue)
                pair
            }
            val i2 = (secondPair[1] as IntArray)[0]
            val i3 = (secondPair[0] as IntArray)[0]
            // Compares element 1 against element 0 of the pair, exactly as the first check does.
            if (i3 != i2) {
                IntegrityViolation(i3, i2, 512)
                // Unwrapping a null Int with !! throws NullPointerException, so this line ends
                // onCreate with that exception before a toast is created.
                Toast.makeText(null, i3 + (null as Int?)!!, 1).show()
            }
        }

        // On a mismatch this check throws a RuntimeException whose message is the element-0 value,
        // unlike the others, which fail through an arithmetic or null error.
        run thirdCheck@{
            val stale = try {
                val c = ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    18 - ExpandableListView.getPackedPositionGroup(0L),
                    ExpandableListView.getPackedPositionGroup(0L) + 83
                ) as Class<*>
                val b = (dataMask and 0xf3).toByte()
                val b1 = stringData[17]
                val l = c.getField(decodeStringWithKey(b.toInt(), b1, b1.toShort())).getLong(null)
                // The third check uses a margin of 1943.
                l == -1L || l + 1943L < (Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                    .invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdPair: Array<Any?> = if (!stale) {
                val c = ClassResolver.resolve(
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    18 - Color.blue(0),
                    ExpandableListView.getPackedPositionType(0L) + 83
                ) as Class<*>
                // The masked values are 61 and 0x53 = 17 for the key and 61 and 0x5a = 24 for the
                // length argument, so the decoded name has 24 + 4 = 28 bytes.
                val i2 = dataMask
                c.getField(
                    decodeStringWithKey((i2 and 0x53).toByte().toInt(), stringData[5], (i2 and 0x5a).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                val contextClassHolder = arrayOfNulls<Any>(1)
                readString(false, intArrayOf(), byteArrayOf(), contextClassHolder)
                val c = Class.forName(contextClassHolder[0] as String)
                val contextMethodHolder = arrayOfNulls<Any>(1)
                readString(true, intArrayOf(), null, contextMethodHolder)
                var context = c.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val intValue = try {
                    val os6 = arrayOf<Any?>(this)
                    val b = byteTable[25]
                    val b1 = b
                    val os7 = arrayOfNulls<Any>(1)
                    decodeName(b.toInt(), b1.toInt(), b1.toInt(), os7)
                    val c1 = Class.forName(os7[0] as String)
                    val b2 = byteTable[31]
                    val b3 = byteTable[7]
                    val b4 = byteTable[25]
                    val os8 = arrayOfNulls<Any>(1)
                    decodeName(b2.toInt(), b3.toInt(), b4.toInt(), os8)
                    c1.getMethod(os8[0] as String, Any::class.java).invoke(null, *os6) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Calls a static method of the form (Context, int) that returns the pair array.
                // Its name comes from the same masked arguments as the cached-pair field above.
                val pair = try {
                    val os6 = arrayOfNulls<Any>(2)
                    os6[1] = intValue
                    os6[0] = context
                    (ClassResolver.resolve(
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        View.combineMeasuredStates(0, 0) + 18,
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 83
                    ) as Class<*>).getMethod(
                        decodeStringWithKey(
                            (dataMask and 0x53).toByte().toInt(),
                            stringData[5],
                            (dataMask and 0x5a).toByte().toShort()
                        ),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *os6) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so adding
                // 16777216 gives char 0.
                val c1 = ClassResolver.resolve(
                    (Color.rgb(0, 0, 0) + 16777216).toChar(),
                    18 - Color.green(0),
                    83 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                ) as Class<*>
                val i2 = dataMask
                c1.getField(
                    decodeStringWithKey((i2 and 0x53).toByte().toInt(), stringData[5], (i2 and 0x5a).toByte().toShort())
                ).set(null, pair)
                val longValue = try {
                    Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val c2 = ClassResolver.resolve(
                    (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                    17 - TextUtils.lastIndexOf("", '0', 0, 0),
                    TextUtils.indexOf("", '0', 0) + 84
                ) as Class<*>
                val b = (dataMask and 0xf3).toByte()
                val b1 = stringData[17]
                c2.getField(decodeStringWithKey(b.toInt(), b1, b1.toShort())).set(null, longValue)
                pair
            }
            val i2 = (thirdPair[1] as IntArray)[0]
            val i3 = (thirdPair[0] as IntArray)[0]
            // The pair must hold IntArray entries at indexes 0 and 1, or the casts on the two
            // lines above throw before this comparison.
            if (i3 != i2) {
                IntegrityViolation(i3, i2, 4)
                throw RuntimeException(i3.toString())
            }
        }

        // Unlike the checks before it, this check needs no Context; both its rebuild calls take
        // only the fragment or an int.
        val fourthStale = try {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val c = ClassResolver.resolve(
                (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                18 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                83 - (Process.myPid() shr 22)
            ) as Class<*>
            val b = stringData[42]
            val l = c.getField(
                decodeStringWithKey(b.toInt(), (b.toInt() or 0x37).toByte(), stringData[35].toShort())
            ).getLong(null)
            // The fourth check uses a margin of 1927.
            l == -1L || l + 1927L < (Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                .invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthPair: Array<Any?> = if (!fourthStale) {
            val c = ClassResolver.resolve(
                KeyEvent.getDeadChar(0, 0).toChar(),
                (Process.myPid() shr 22) + 18,
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 83
            ) as Class<*>
            val b = stringData[17]
            val b1 = (b.toInt() or 0x1e).toByte()
            // The pair's field name uses stringData[17] OR 0x1e as both the offset and the length
            // byte.
            c.getField(decodeStringWithKey(b.toInt(), b1, b1.toShort())).get(null) as Array<Any?>
        } else {
            val intValue = try {
                val os4 = arrayOf<Any?>(this)
                val b = byteTable[25]
                val b1 = b
                val os5 = arrayOfNulls<Any>(1)
                decodeName(b.toInt(), b1.toInt(), b1.toInt(), os5)
                val c = Class.forName(os5[0] as String)
                val b2 = byteTable[31]
                val b3 = byteTable[7]
                val b4 = byteTable[25]
                val os6 = arrayOfNulls<Any>(1)
                decodeName(b2.toInt(), b3.toInt(), b4.toInt(), os6)
                c.getMethod(os6[0] as String, Any::class.java).invoke(null, *os4) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The pair comes from a static method that takes only the int computed above.
            val pair = try {
                val os4 = arrayOf<Any?>(intValue)
                val c = View.combineMeasuredStates(0, 0).toChar()
                // The pid is shifted right by 22 before use, so this argument is 18 for any pid
                // below 4194304.
                val i2 = (Process.myPid() shr 22) + 18
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    c,
                    i2,
                    (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 82
                ) as Class<*>).getMethod(
                    decodeStringWithKey(stringData[55].toInt(), 82.toByte(), stringData[20].toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *os4) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val c = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val c1 = ClassResolver.resolve(
                c,
                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 17,
                84 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            ) as Class<*>
            val b = stringData[17]
            val b1 = (b.toInt() or 0x1e).toByte()
            c1.getField(decodeStringWithKey(b.toInt(), b1, b1.toShort())).set(null, pair)
            val longValue = try {
                Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val c2 = ClassResolver.resolve(
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 17,
                83 - (ViewConfiguration.getLongPressTimeout() shr 16)
            ) as Class<*>
            val bs2 = stringData
            val b2 = bs2[42]
            c2.getField(
                decodeStringWithKey(b2.toInt(), (b2.toInt() or 0x37).toByte(), bs2[35].toShort())
            ).set(null, longValue)
            pair
        }
        val i2 = (fourthPair[1] as IntArray)[0]
        val i3 = (fourthPair[0] as IntArray)[0]
        // On a mismatch, element 2 is read as well, so a rebuilt or cached pair must have at least
        // three entries or this path throws ArrayIndexOutOfBoundsException.
        if (i3 != i2) {
            // The list is never kept, so this line only forces the cast of element 2 to String?.
            ArrayList<String?>().add(fourthPair[2] as String?)
            Toast.makeText(null, i3 + (null as Int?)!!, 1).show()
        }

        // The last check. Its stale test and time field reuse the masked 17 and 24 arguments,
        // while its pair field reuses the name arguments of the first check's time field.
        run fifthCheck@{
            val stale = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val l = (ClassResolver.resolve(
                    (55316 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    Color.green(0) + 11,
                    AndroidCharacter.getMirror('0').code + 53
                ) as Class<*>).getField(
                    decodeStringWithKey(
                        (dataMask and 0x53).toByte().toInt(),
                        stringData[5],
                        (dataMask and 0x5a).toByte().toShort()
                    )
                ).getLong(null)
                // The fifth check uses the widest margin, 2029.
                l == -1L || l + 2029L < (Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                    .invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthPair: Array<Any?> = if (!stale) {
                val c = ClassResolver.resolve(
                    (55315 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                    10 - TextUtils.lastIndexOf("", '0', 0, 0),
                    101 - Color.green(0)
                ) as Class<*>
                val bs2 = stringData
                val b = bs2[17]
                c.getField(
                    decodeStringWithKey(b.toInt(), (b.toInt() or 0x56).toByte(), (-bs2[57]).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                val contextClassHolder = arrayOfNulls<Any>(1)
                readString(false, intArrayOf(), byteArrayOf(), contextClassHolder)
                val c = Class.forName(contextClassHolder[0] as String)
                val contextMethodHolder = arrayOfNulls<Any>(1)
                readString(true, intArrayOf(), null, contextMethodHolder)
                var context = c.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val intValue = try {
                    val os7 = arrayOf<Any?>(this)
                    val b = byteTable[25]
                    val b1 = b
                    val os8 = arrayOfNulls<Any>(1)
                    decodeName(b.toInt(), b1.toInt(), b1.toInt(), os8)
                    val c1 = Class.forName(os8[0] as String)
                    val b2 = byteTable[31]
                    val b3 = byteTable[7]
                    val b4 = byteTable[25]
                    val os9 = arrayOfNulls<Any>(1)
                    decodeName(b2.toInt(), b3.toInt(), b4.toInt(), os9)
                    c1.getMethod(os9[0] as String, Any::class.java).invoke(null, *os7) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Builds a three-argument call (Context, int, int) with 4 as the final argument.
                // The class and method names come from decodeStringWithShift, and the first
                // parameter type comes from decodeName.
                val pair = try {
                    val os7 = arrayOfNulls<Any>(3)
                    os7[2] = 4
                    os7[1] = intValue
                    os7[0] = context
                    val b = stringTable[22]
                    val b1 = b
                    // The class name and the method name differ only in the seed: the method name
                    // is decoded from stringTable[22] - 1.
                    val c1 = Class.forName(decodeStringWithShift(b.toShort(), b1.toShort(), b1.toInt()))
                    val b2 = (stringTable[22] - 1).toByte()
                    val b3 = b2
                    val s2 = decodeStringWithShift(b2.toShort(), b3.toShort(), b3.toInt())
                    val cs = arrayOfNulls<Class<*>>(3)
                    val b4 = byteTable[32]
                    val b5 = byteTable[7]
                    val os8 = arrayOfNulls<Any>(1)
                    // The first argument is fixed at 37, so decodeName starts reading byteTable at
                    // index 41 - 37 = 4.
                    decodeName(37, b4.toInt(), b5.toInt(), os8)
                    cs[0] = Class.forName(os8[0] as String)
                    cs[1] = Int::class.javaPrimitiveType
                    cs[2] = Int::class.javaPrimitiveType
                    c1.getMethod(s2, *cs).invoke(null, *os7) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val c1 = ClassResolver.resolve(
                    (Color.alpha(0) + 55315).toChar(),
                    11 - Color.green(0),
                    100 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>
                val bs3 = stringData
                val b = bs3[17]
                c1.getField(
                    decodeStringWithKey(b.toInt(), (b.toInt() or 0x56).toByte(), (-bs3[57]).toByte().toShort())
                ).set(null, pair)
                val longValue = try {
                    Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // PointF.length(0, 0) is 0.0, so the sign term is 0 and the char is 55315.
                val length = PointF.length(0.0F, 0.0F)
                val c2 = ClassResolver.resolve(
                    (55315 - (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1)).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 11,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 101
                ) as Class<*>
                val i4 = dataMask
                c2.getField(
                    decodeStringWithKey((i4 and 0x53).toByte().toInt(), stringData[5], (i4 and 0x5a).toByte().toShort())
                ).set(null, longValue)
                pair
            }
            val i4 = (fifthPair[1] as IntArray)[0]
            val i5 = (fifthPair[0] as IntArray)[0]
            // On a mismatch, the whole pair is passed to two static methods in turn, and their
            // results are collected before the arithmetic below runs.
            if (i5 != i4) {
                val list = ArrayList<Any?>()
                // The third argument is 944 because PointF.length(0, 0) is 0; the companion call
                // below reaches 945 by adding TextUtils.indexOf("", '0', 0), which is -1, to
                // 945... that is, to 945 plus -1, giving 944 as well.
                val o1 = try {
                    val os5 = arrayOf<Any?>(fifthPair)
                    val c = View.resolveSizeAndState(0, 0, 0).toChar()
                    val i6 = ((Process.getThreadPriority(0) + 20) shr 6) + 31
                    val length = PointF.length(0.0F, 0.0F)
                    (ClassResolver.resolve(
                        c,
                        i6,
                        944 - (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *os5)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(o1)
                val o2 = try {
                    val os5 = arrayOf<Any?>(fifthPair)
                    (ClassResolver.resolve(
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        TextUtils.getTrimmedLength("") + 31,
                        TextUtils.indexOf("", '0', 0) + 945
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *os5)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(o2)
                // As in the first check, the divisor (i5 - 1) * i5 % 2 is always 0, so this line
                // throws ArithmeticException.
                Toast.makeText(null, i5 / ((i5 - 1) * i5 % 2), 0).show()
            }
        }

        // super.onCreate runs only after all five checks; an exception in any check prevents the
        // fragment from being created.
        super.onCreate(savedInstanceState)
        // The presenter is created last, so onCreateView, which calls populate, depends on
        // onCreate having finished.
        presenter = NoOpAndroidInfoProvider(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the root view receives no LayoutParams derived from
        // the container; the fragment host attaches the returned view.
        val view = inflater.inflate(R.layout.activation_list_page_fragment, null)
        // requireViewById throws IllegalArgumentException if an id is missing, so a layout without
        // these ids fails here rather than later.
        this.activationListButton = view.requireViewById(R.id.activationListButton)
        this.titleTextView = view.requireViewById(R.id.titleTextView)
        this.descriptionTextView = view.requireViewById(R.id.descriptionTextView)
        // populate runs only after the three views are bound, so any addButton call it triggers
        // finds activationListButton initialised.
        presenter.populate()
        return view
    }

    /**
     * Appends one styled button per call, so buttons appear in the order the presenter adds them;
     * nothing removes earlier buttons.
     */
    override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {
        val button = MaterialButton(this.requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The bottom margin is 30 scaled by the system display density; for example, a density of
        // 2.0 gives 60 pixels. The side padding below is in raw pixels and is not scaled.
        layoutParams.setMargins(
            0, 0, 0, (30 * Resources.getSystem().displayMetrics.density)
                .toInt()
        )
        button.layoutParams = layoutParams
        button.setTextColor(Color.WHITE)
        button.textSize = 16F
        button.isAllCaps = false
        // A null label still produces a visible button with placeholder text instead of a blank
        // one.
        button.text = when (label == null) {
            true -> "NULL TITLE!"
            false -> label
        }
        button.setSingleLine(true)
        button.setPadding(16, 0, 16, 0)
        // The tint list is inherited from the parent page, so every button in the list shares its
        // colour states.
        button.backgroundTintList = this.tintColorStateList
        this.addButtonListener(button, activationType, activationPageIndex)
        this.activationListButton.addView(button)
    }

    /**
     * Each lambda captures its own activationType and activationPageIndex, so every button reports
     * its own pair when clicked.
     */
    private fun addButtonListener(button: Button, activationType: String, activationPageIndex: Int) {
        // The presenter is read when the click happens, not when the listener is created, so a
        // click always goes to the presenter set in onCreate.
        button.setOnClickListener { this.presenter.display(activationType, activationPageIndex) }
    }
}
