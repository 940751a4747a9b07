/*
 * Sets one flag in a live stream's presenter state once the stream has finished, but only after a
 * reflective runtime check passes. invoke calls verifyIntegrity first, so an exception thrown
 * there leaves the state unchanged. verifyIntegrity keeps a pair of int arrays in a static field
 * of a class resolved at run time, and a long stamp in another static field. It reuses the pair
 * while the stamp is recent. Otherwise it rebuilds the pair through reflective calls and stores
 * the pair and a new stamp. The class and member names used by reflection are built at run time by
 * decodeChars and the three table decoders in the companion.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.math.sign

/**
 * A suspending function object that takes a CoroutineScope, so an instance can be passed wherever
 * such a block is expected. When alreadyHandled is true, the state update is skipped, but
 * verifyIntegrity still runs on every invoke.
 */
class FinishedStreamWatcher(
    private val alreadyHandled: Boolean,
    private val repository: app.LiveStreamPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs before the state is read, so a failing check stops the update.
        verifyIntegrity()
        if (!alreadyHandled) {
            // stream may be null; a null state never equals FINISHED, so no update is made in that
            // case.
            val stream = repository.state.value.stream
            // once the stream has reached FINISHED, the seventh field of the state object is set
            if (LiveStream.State.FINISHED == stream?.state) {
                // The flow's update retries the lambda when another writer changes the value
                // between the read and the compare-and-set, so the copy is built from the latest
                // value. Every field except the seventh is passed through unchanged via its
                // componentN.
                repository.state.update { current: LiveStreamRepositoryObject ->
                    current.copy(
                        current.component1(),
                        current.component2(),
                        current.component3(),
                        current.component4(),
                        current.component5(),
                        current.component6(),
                        true,
                        current.component8(),
                        current.component9()
                    )
                }
            }
        }
    }

    // Reflective runtime check: refreshes a cached pair of values and fails deliberately when they differ
    private fun verifyIntegrity() {
        // Assigned on both branches below, either read from the static field or freshly computed;
        // the early return at 128 is the only path that leaves it unset.
        val cached: Array<Any?>
        // Becomes true when the stored stamp is the -1 marker or has passed its window, and this
        // forces a rebuild.
        var stale = false
        try {
            val stampTable = ClassResolver.resolve(
                (TextUtils.indexOf("", "", 0) + 55315).toChar(),
                12 - ViewConfiguration.getZoomControlsTimeout().sign,
                101 - ExpandableListView.getPackedPositionGroup(0L)
            ) as Class<*>
            // The same static long that 198 writes after each rebuild, so calls in a row share one
            // stamp.
            val stamp = stampTable
                .getField(decodeWithTableA(keyTableA[18].toInt(), keyTableA[6], (-keyTableA[18]).toByte()))
                .getLong(null)
            // -1 marks that no stamp has been recorded yet, so no clock comparison is made.
            if (stamp == -1L) {
                stale = true
            } else {
                // The window check, for example: with a stamp of 10000 the deadline is 11895; a
                // clock reading of 11000 keeps the cached pair, and 12000 marks it stale.
                val deadline = stamp + 1895L
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    (android.os.Process.myTid() shr 22) + 7,
                    charArrayOf(),
                    true,
                    Color.alpha(0) + 208,
                    Color.blue(0) + 22,
                    clockClassName
                )
                // The clock class and its method name are both decoded at run time; the method
                // must be static and take no arguments, because it is invoked with a null
                // receiver.
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    ImageFormat.getBitsPerPixel(0) + 11,
                    charArrayOf(),
                    true,
                    TextUtils.lastIndexOf("", '0', 0, 0) + 213,
                    TextUtils.indexOf("", "", 0, 0) + 15,
                    clockMethodName
                )
                if (deadline < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)) {
                    stale = true
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the stamp or clock is replaced by a bare RuntimeException,
            // so the original cause is not kept.
            throw RuntimeException()
        }

        if (!stale) {
            val valuesTable = ClassResolver.resolve(
                (signOf(TypedValue.complexToFloat(0)) + 55315).toChar(),
                TextUtils.lastIndexOf("", '0', 0, 0) + 12,
                signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 101
            ) as Class<*>
            // Reads the pair stored by 167 on an earlier rebuild; the cast assumes the field holds
            // an object array.
            cached = valuesTable
                .getField(decodeWithTableA(26, (-keyTableA[18]).toByte(), keyTableA[6]))
                .get(null) as Array<Any?>
        } else {
            val holderClassName = arrayOfNulls<Any>(1)
            decodeChars(
                23 - Color.red(0),
                charArrayOf(),
                true,
                Color.red(0) + 208,
                26 - (ViewConfiguration.getPressedStateDuration() shr 16),
                holderClassName
            )
            // Rebuild path: a Context is fetched from a static, no-argument method on a class
            // decoded at run time.
            val holderClass = Class.forName(holderClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(
                Color.rgb(0, 0, 0) + 16777221,
                charArrayOf(),
                true,
                215 - signOf(TypedValue.complexToFloat(0)),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18,
                contextMethodName
            )
            var context = holderClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                // The application context is used instead of whatever context the method returned.
                context = context.applicationContext
            }
            if (context == null) {
                // With no context the whole check ends here quietly: nothing is rebuilt or
                // compared, and the stamp stays stale.
                return
            }

            val token = try {
                val args = arrayOf<Any?>(this)
                val first = keyTableW[25]
                val className = arrayOfNulls<Any>(1)
                // Decodes a class name from keyTableW; the third seed is the first byte with bits
                // 0x24 set, which sets where in the table reading starts.
                decodeWithTableW(first.toInt(), first, (first.toInt() or 0x24).toByte(), className)
                val tokenClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeWithTableW(keyTableW[25].toInt(), keyTableW[9], (keyTableW[9].toInt() or 0x14).toByte(), methodName)
                // The single-argument method gets this watcher as its argument and must return an
                // Int; that value becomes the middle argument of the lookup at 157.
                tokenClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Invoking through reflection wraps callee exceptions, so the cause is rethrown
                // when there is one.
                throw e.cause ?: e
            }

            cached = try {
                val args = arrayOfNulls<Any>(3)
                // Arguments are filled to match parameterTypes below: the decoded context class,
                // then an int token, then the int 4.
                args[2] = 4
                args[1] = token
                args[0] = context
                val lookupClass = Class.forName(decodeWithTableD(keyTableD[13], keyTableD[15], keyTableD[15]))
                val methodName = decodeWithTableD((-keyTableD[58]).toByte(), keyTableD[45], keyTableD[45])
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val contextClassName = arrayOfNulls<Any>(1)
                decodeWithTableW(keyTableW[9].toInt(), (-keyTableW[32]).toByte(), keyTableW[7], contextClassName)
                parameterTypes[0] = Class.forName(contextClassName[0] as String)
                // Primitive int classes are needed here; getMethod would not match an int
                // parameter against Integer.
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                lookupClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val valuesTable = ClassResolver.resolve(
                (ViewConfiguration.getZoomControlsTimeout().sign + 55314).toChar(),
                12 - SystemClock.elapsedRealtime().sign,
                ExpandableListView.getPackedPositionGroup(0L) + 101
            ) as Class<*>
            // Stores the rebuilt pair in the field that 100 reads, so later calls within the
            // window skip the rebuild.
            valuesTable.getField(decodeWithTableA(26, (-keyTableA[18]).toByte(), keyTableA[6])).set(null, cached)

            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    Drawable.resolveOpacity(0, 0) + 7,
                    charArrayOf(),
                    true,
                    208 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    22 - ExpandableListView.getPackedPositionType(0L),
                    clockClassName
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    KeyEvent.normalizeMetaState(0) + 10,
                    charArrayOf(),
                    true,
                    212 - Gravity.getAbsoluteGravity(0, 0),
                    Color.rgb(0, 0, 0) + 16777231,
                    clockMethodName
                )
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampTable = ClassResolver.resolve(
                (55315 - Drawable.resolveOpacity(0, 0)).toChar(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 11,
                100 - TextUtils.indexOf("", '0')
            ) as Class<*>
            // Records the new stamp only after the pair is stored; a failure before this line
            // leaves the old stamp, so the next call rebuilds again.
            stampTable
                .getField(decodeWithTableA(keyTableA[18].toInt(), keyTableA[6], (-keyTableA[18]).toByte()))
                .set(null, now)
        }

        // Each entry must be an IntArray with at least one element; the first elements of the two
        // arrays are compared.
        val expected = (cached[1] as IntArray)[0]
        val actual = (cached[0] as IntArray)[0]
        if (actual != expected) {
            val list = ArrayList<Any?>()
            // Both reports receive the whole cached pair through static methods named
            // IconCompatParcelizer and RemoteActionCompatParcelizer on classes resolved at run
            // time; callee exceptions are unwrapped as at 141.
            val firstReport = try {
                val args = arrayOf<Any?>(cached)
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                    32 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                    -16776272 - Color.rgb(0, 0, 0)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(firstReport)
            val secondReport = try {
                val args = arrayOf<Any?>(cached)
                (ClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    ViewConfiguration.getZoomControlsTimeout().sign + 30,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 944
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(secondReport)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            // actual times last is a product of two consecutive integers, so it is always even and
            // the index is always -1. For example, with actual 3 the index is 3*2%2-1 = -1, and
            // the array access throws before the toast is shown.
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
    }

    companion object {
        @JvmField
        val keyTableD = byteArrayOf()
        const val entryCount = 58
        @JvmField
        val keyTableA = byteArrayOf()
        const val keyTableACount = 164
        private var keyTableW = byteArrayOf()
        const val keyTableWCount = 221
        private var charKey = -589948697

        /**
         * Returns -1, 0 or 1 by sign; NaN fails both comparisons and gives -1.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Builds a string in out[0] in three stages: it offsets each source char, rotates the
         * result left by shift, then reverses it if asked. For example, with shift 2, "abcde"
         * becomes "cdeab", and reversing then gives "baedc".
         */
        private fun decodeChars(
            shift: Int,
            source: CharArray,
            reverse: Boolean,
            offset: Int,
            length: Int,
            out: Array<Any?>
        ) {
            val state = DecoderState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source[state.index]
                // Each char is the source char plus offset, minus a constant derived from charKey;
                // arithmetic wraps to 16 bits when converted back to Char.
                result[state.index] = (state.current.code + offset).toChar()
                result[state.index] =
                    (result[state.index].code - (charKey.toLong() xor 0x7814cd3adcd6188aL).toInt()).toChar()
                state.index++
            }
            // shift must not exceed length, or the copies below read or write out of range.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    state.index++
                }
                result = reversed
            }
            out[0] = String(result)
        }

        /**
         * Produces length = lengthSeed*3+28 bytes; for example, a seed of 2 gives 34. The first
         * byte is valueSeed*17+65, and each later byte is the previous value minus the next table
         * byte plus 2. Table reading starts at start+5.
         */
        private fun decodeWithTableA(start: Int, lengthSeed: Byte, valueSeed: Byte): String {
            var index = start + 4
            val length = lengthSeed * 3 + 28
            var value = valueSeed * 17 + 65
            val table = keyTableA
            val result = ByteArray(length)
            var position = 0
            if (table == null) {
                value = index + -value + 2
            }
            while (true) {
                index++
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to one char, so the string length equals length.
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                position = next
                value = value + -delta + 2
            }
        }

        /**
         * Same scheme as decodeWithTableA, with other constants: length lengthSeed*24+31, first
         * byte valueSeed*46+65, each step subtracts the table byte plus 1, and reading starts at
         * offsetSeed+5.
         */
        private fun decodeWithTableD(offsetSeed: Byte, lengthSeed: Byte, valueSeed: Byte): String {
            var index = offsetSeed + 4
            var value = valueSeed * 46 + 65
            val length = lengthSeed * 24 + 31
            val table = keyTableD
            val result = ByteArray(length)
            val last = length - 1
            var position = -1
            if (table == null) {
                value = value + -last - 1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                index++
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + -table[index] - 1
            }
        }

        /**
         * Same scheme again, with the result written to out[0]: length lengthSeed*7+16, first byte
         * 106 minus valueSeed, each step subtracts the table byte plus 4, and reading starts at
         * offsetSeed+5.
         */
        private fun decodeWithTableW(lengthSeed: Int, valueSeed: Byte, offsetSeed: Byte, out: Array<Any?>) {
            var index = offsetSeed + 4
            var value = 106 - valueSeed
            val length = lengthSeed * 7 + 16
            val table = keyTableW
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value = value - index - 4
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value - table[index] - 4
            }
        }
    }
}
