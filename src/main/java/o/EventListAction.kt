/*
 * EventListAction pairs an action type with an optional argument, and equals, toString and the
 * returned hash depend only on those two fields. Before hashing, hashCode decides from a stored
 * long whether to reuse a state array kept in a static field of a resolved class or rebuild it
 * through reflective calls that need an application context. A rebuilt state and a freshly fetched
 * long are written back to static fields, so the next call compares against them. The companion's
 * byte tables, seeds and mask feed four private routines that produce the class, method and field
 * names these reflective calls use.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.eventlist.data.EventListActionType

/**
 * Two actions with equal type and arg are equal and hash alike, so they can serve as map keys or
 * be deduplicated in sets.
 */
data class EventListAction(
    val type: EventListActionType,
    val arg: Any?
) {
    companion object {
        @JvmField
        val encodedDataD: ByteArray = byteArrayOf()
        const val encodedSeedE: Int = 166
        @JvmField
        val encodedDataA: ByteArray = byteArrayOf()
        const val encodedSeedB: Int = 193
        /**
         * Private table read by decodeStringB and indexed in hashCode at 7, 9, 25 and 32 for key
         * arguments.
         */
        private var encodedDataC: ByteArray = byteArrayOf()
        const val encodedSeedC: Int = 184
        /**
         * Enters decodeStringA only as the low 32 bits of its XOR with a fixed long, subtracted
         * from every character.
         */
        private var xorMask: Int = -589948719

        /**
         * Puts the result in out[0] instead of returning it; each of the first length chars of cs
         * gets offset added and the mask term subtracted, then the array is rotated and optionally
         * reversed, so cs must hold at least length chars and shift must not exceed length.
         */
        private fun decodeStringA(shift: Int, cs: CharArray, reverse: Boolean, offset: Int, length: Int, out: Array<Any?>) {
            val n = DecoderState()
            val result = CharArray(length)
            n.index = 0
            while (n.index < length) {
                n.current = cs[n.index]
                result[n.index] = (n.current + offset).toChar()
                result[n.index] = (result[n.index].code - (xorMask.toLong() xor 0x7814cd3adcd6188aL).toInt()).toChar()
                n.index++
            }
            var res = result
            // Rotates left by shift: with length 5, shift 2 and "abcde", tmp[0..1] goes to
            // res[3..4] and tmp[2..4] to res[0..2], giving "cdeab".
            if (shift > 0) {
                n.rotation = shift
                val tmp = CharArray(length)
                System.arraycopy(res, 0, tmp, 0, length)
                System.arraycopy(tmp, 0, res, length - n.rotation, n.rotation)
                System.arraycopy(tmp, n.rotation, res, 0, length - n.rotation)
            }
            // Reversal runs after the rotation, so the two steps do not commute.
            if (reverse) {
                val rev = CharArray(length)
                n.index = 0
                while (n.index < length) {
                    rev[n.index] = res[length - n.index - 1]
                    n.index++
                }
                res = rev
            }
            out[0] = String(res)
        }

        /**
         * Produces s1*3+28 bytes read as ISO-8859-1: the first byte is s*17+65, and each later
         * byte is the previous value minus the next table byte plus 2, reading encodedDataA from
         * index 31-b*27 onward; s1 = 0 gives 28 bytes.
         */
        private fun decodeBytesA(b: Byte, s: Short, s1: Short): String {
            var value = 31 - b * 27
            val data: ByteArray? = encodedDataA
            val length = s1 * 3 + 28
            var next = s * 17 + 65
            val outArr = ByteArray(length)
            val last = length - 1
            var pos: Int
            var index: Int
            if (data == null) {
                pos = 0
                index = value
            } else {
                pos = 0
                index = value
                value = next
                outArr[pos] = value.toByte()
                // With length 1 (s1 = -9) the single seed byte is returned before any table read.
                if (pos == last) {
                    return String(outArr, Charsets.ISO_8859_1)
                }
                pos++
                next = data[index].toInt()
            }
            while (true) {
                index++
                value = value - next + 2
                outArr[pos] = value.toByte()
                if (pos == last) break
                pos++
                next = data!![index].toInt()
            }
            return String(outArr, Charsets.ISO_8859_1)
        }

        /**
         * Produces s*24+31 bytes as ISO-8859-1: the first is 111-v*46, and each later byte is the
         * previous value minus a table byte minus 1, reading encodedDataD from index a*54+4
         * onward.
         */
        private fun decodeBytesB(a: Byte, v: Byte, s: Short): String {
            val b: ByteArray? = encodedDataD
            val start = 111 - v * 46
            var m = a * 54 + 4
            val len = s * 24 + 31
            val arr = ByteArray(len)
            val lim = len - 1
            var next: Int
            var idx: Int
            var tried: Int
            if (b == null) {
                next = start
                idx = 0
                tried = m
            } else {
                idx = 0
                arr[idx] = start.toByte()
                // A length of 1 returns just the seed byte.
                if (idx == lim) {
                    return String(arr, Charsets.ISO_8859_1)
                }
                idx++
                next = b[m].toInt()
                tried = m
                m = start
            }
            while (true) {
                tried++
                m = m - next - 1
                arr[idx] = m.toByte()
                if (idx == lim) break
                idx++
                next = b!![tried].toInt()
            }
            return String(arr, Charsets.ISO_8859_1)
        }

        /**
         * Size is 23-len*7, so len = 2 gives 9 bytes; the first byte is offset+97, and each later
         * byte is the previous minus encodedDataC[s] minus 4, where s starts at seed+5 and rises
         * by one per byte.
         */
        private fun decodeStringB(len: Int, seed: Byte, offset: Int, out: Array<Any?>) {
            var s = seed + 4
            val data: ByteArray? = encodedDataC
            val size = 23 - len * 7
            var ch = offset + 97
            val arr = ByteArray(size)
            var i = -1
            val last = size - 1
            if (data == null) {
                i = -1
                ch = ch - s - 4
            }
            while (true) {
                i++
                s++
                arr[i] = ch.toByte()
                if (i == last) {
                    out[0] = String(arr, Charsets.ISO_8859_1)
                    return
                }
                ch = ch - data!![s] - 4
            }
        }
    }

    /**
     * Checks reference identity, then type, then both fields with their own equals, matching the
     * fields used by hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventListAction) return false
        if (type != other.type) return false
        if (arg != other.arg) return false
        return true
    }

    // Runs a reflective state check first; the returned hash depends only on type and arg.
    override fun hashCode(): Int {
        val emptyHash: Int
        val state: Array<*>
        // Chooses the rebuild path when the stored long is -1, or when the reflectively fetched
        // long exceeds stored + 2042; for example stored 1000 and fetched 3043 rebuilds, fetched
        // 3042 does not. Any exception here surfaces as a RuntimeException with no cause.
        val refresh = try {
            val lookupChar = (KeyEvent.getModifierMetaStateMask().toByte() + 55316).toChar()
            val lookupLength = (ViewConfiguration.getScrollBarSize() shr 8) + 11
            // Hash contribution of a null arg.
            emptyHash = 0
            val storeClass = ClassResolver.resolve(lookupChar, lookupLength, 101 - View.MeasureSpec.getMode(0)) as Class<*>
            val key = (-encodedDataA[18]).toByte()
            val stored = storeClass.getField(decodeBytesA(key, key.toShort(), encodedDataA[6].toShort())).getLong(null)
            if (stored == -1L) {
                true
            } else {
                val limit = stored + 2042L
                // Color.argb(0, 0, 0, 0) is 0, so shift is 6.
                val shift = 6 - Color.argb(0, 0, 0, 0)
                val chars = charArrayOf()
                val offset = 190 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val length = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 22
                val classNameOut = arrayOfNulls<Any>(1)
                decodeStringA(shift, chars, false, offset, length, classNameOut)
                val decodedClass = Class.forName(classNameOut[0] as String)
                val methodShift = MotionEvent.axisFromString("") + 15
                val methodChars = charArrayOf()
                val methodOffset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 194
                val methodLength = ImageFormat.getBitsPerPixel(0) + 16
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeStringA(methodShift, methodChars, true, methodOffset, methodLength, methodNameOut)
                limit < (decodedClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Reuse path: reads the cached state array from a static field whose name is decoded with
        // the same two keys as the long field at 176, in swapped roles.
        if (!refresh) {
            val cacheClass = ClassResolver.resolve(
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 55315).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 11,
                101 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            ) as Class<*>
            val data = encodedDataA
            val key = data[6]
            state = cacheClass.getField(decodeBytesA(key, key.toShort(), (-data[18]).toByte().toShort())).get(null) as Array<*>
        } else {
            val shift = 6 - TextUtils.indexOf("", "")
            val chars = charArrayOf()
            val offset = 189 - TextUtils.lastIndexOf("", '0', 0)
            val length = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 26
            val classNameOut = arrayOfNulls<Any>(1)
            decodeStringA(shift, chars, false, offset, length, classNameOut)
            val contextClass = Class.forName(classNameOut[0] as String)
            val methodShift = View.MeasureSpec.getSize(0) + 15
            val methodChars = charArrayOf()
            val methodOffset = 197 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val methodLength = TextUtils.indexOf("", "") + 18
            val methodNameOut = arrayOfNulls<Any>(1)
            decodeStringA(methodShift, methodChars, false, methodOffset, methodLength, methodNameOut)
            // Fetches a context reflectively and narrows it to the application context before it
            // is passed on.
            var context = contextClass.getMethod(methodNameOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the plain hash is returned at once, skipping the rebuild, the
            // write-backs and the state check below.
            if (context == null) {
                val hash1 = type.hashCode()
                val value = arg
                return hash1 * 31 + (value?.hashCode() ?: emptyHash)
            }
            // Passes this action to a resolved static method and expects an Int back; a throwable
            // with a cause, such as a wrapped exception from the invoked method, is rethrown as
            // that cause.
            val intValue = try {
                val args = arrayOf<Any?>(this)
                val b = encodedDataC[9]
                val b1 = (-encodedDataC[32]).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeStringB(b.toInt(), 36, b1.toInt(), classOut)
                val lookupClass = Class.forName(classOut[0] as String)
                val b2 = encodedDataC[9]
                val b3 = (encodedSeedC and 0xe).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeStringB(b2.toInt(), (b2.toInt() or 0x14).toByte(), b3.toInt(), methodOut)
                lookupClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Invokes a static method with (context, intValue, 4) against parameter types (decoded
            // class, Int, Int) and takes its Array result as the new state.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = intValue
                args[0] = context
                val b = encodedDataD[45]
                val targetClass = Class.forName(decodeBytesB(b, b, encodedDataD[15].toShort()))
                val b1 = encodedDataD[15]
                val methodName = decodeBytesB(b1, b1, encodedDataD[45].toShort())
                val types = arrayOfNulls<Class<*>>(3)
                val b2 = encodedDataC[25]
                val b3 = encodedDataC[7]
                val b4 = encodedDataC[25]
                val typeOut = arrayOfNulls<Any>(1)
                decodeStringB(b2.toInt(), b3, b4.toInt(), typeOut)
                types[0] = Class.forName(typeOut[0] as String)
                types[1] = Int::class.java
                types[2] = Int::class.java
                targetClass.getMethod(methodName, *types).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Color.rgb(0, 0, 0) is -16777216, so the last argument is -16777216+16777317 = 101,
            // the same value passed at 174 and 305.
            val cacheClass = ClassResolver.resolve(
                (55315 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                Color.red(0) + 11,
                Color.rgb(0, 0, 0) + 16777317
            ) as Class<*>
            val data = encodedDataA
            val key = data[6]
            // Writing the state back lets a later call that does not need a rebuild read it at
            // 207.
            cacheClass.getField(decodeBytesA(key, key.toShort(), (-data[18]).toByte().toShort())).set(null, state)
            val longValue = try {
                val timeShift = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 6
                val timeChars = charArrayOf()
                val complexToFloat = TypedValue.complexToFloat(0)
                // TypedValue.complexToFloat(0) is 0.0f, so the sign term is 0 and timeOffset is
                // 190.
                val timeOffset = 190 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                val timeLength = (ViewConfiguration.getEdgeSlop() shr 16) + 22
                val timeClassOut = arrayOfNulls<Any>(1)
                decodeStringA(timeShift, timeChars, false, timeOffset, timeLength, timeClassOut)
                val decodedClass = Class.forName(timeClassOut[0] as String)
                val timeMethodShift = Color.argb(0, 0, 0, 0) + 14
                val timeMethodChars = charArrayOf()
                // getPackedPositionChild(0L) returns -1 for a packed value without the child type
                // bit, so the offset is 194.
                val timeMethodOffset = 193 - ExpandableListView.getPackedPositionChild(0L)
                val timeMethodLength = 15 - KeyEvent.getDeadChar(0, 0)
                val timeMethodOut = arrayOfNulls<Any>(1)
                decodeStringA(timeMethodShift, timeMethodChars, true, timeMethodOffset, timeMethodLength, timeMethodOut)
                (decodedClass.getDeclaredMethod(timeMethodOut[0] as String).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestamp: Long? = longValue
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val storeClass = ClassResolver.resolve(
                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 55314).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 11,
                Color.alpha(0) + 101
            ) as Class<*>
            val data1 = encodedDataA
            val key1 = (-data1[18]).toByte()
            // Stored into the field read at 176, so the next hashCode measures its 2042 threshold
            // from this value.
            storeClass.getField(decodeBytesA(key1, key1.toShort(), data1[6].toShort())).set(null, timestamp)
        }
        // The state must hold IntArrays at indices 0 and 1; only their first elements are
        // compared.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // On a mismatch, two static methods resolved with the same lookup arguments each receive
        // the state array, and their results are collected before a toast is shown.
        if (actual != expected) {
            val results: MutableList<Any?> = ArrayList()
            val first = try {
                val args = arrayOf<Any?>(state)
                // TextUtils.indexOf on an empty string returns -1, so lookupChar is char 0; with
                // positive elapsed nanos the length argument is 31.
                val lookupChar = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(
                    lookupChar,
                    32 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                    944 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>)
                    .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(first)
            val second = try {
                val args = arrayOf<Any?>(state)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 31,
                    943 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(second)
            val values = IntArray(actual)
            val lastIndex = actual - 1
            values[lastIndex] = 1
            // The index expression uses actual*lastIndex, a product of consecutive integers, so
            // the %2 term is 0.
            Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show()
        }
        // Same formula as the early return: a type hash of 5 with a null arg gives 5*31+0 = 155.
        val hash3 = type.hashCode()
        val value = arg
        return hash3 * 31 + (value?.hashCode() ?: emptyHash)
    }

    override fun toString(): String {
        // Prints both fields in the data-class style, including "null" for a missing arg.
        return "EventListAction(type=$type, arg=$arg)"
    }
}
