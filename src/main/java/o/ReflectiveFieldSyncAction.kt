/*
 * Runs as a Compose content lambda that checks a pair of shared counters before it renders
 * StreamContent. The counters are two single-element IntArrays held in a static field of a class
 * resolved at run time. The array is reused while a stored stamp is fresh. Otherwise a new array
 * is built from a reflectively computed count, and the array and a new stamp are written back. If
 * the two counters differ, a MismatchReport is created and the call then fails. Only the Composer
 * and the masked flags reach StreamContent.render.
 */
package o

import internal.IntegrityViolation as MismatchReport

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics

/**
 * frameCounter and actionInfo.id are forwarded unchanged to StreamContent.render, and flags is
 * masked first.
 */
internal class ReflectiveFieldSyncAction(
    private val frameCounter: MessageInput,
    private val actionInfo: LiveStreamUiState.StreamLess,
    private val flags: Int,
) : Function3<androidx.compose.animation.AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(channel: androidx.compose.animation.AnimatedVisibilityScope, parameters: Composer, screen: Int) {
        // In both branches this is set to an array whose index 0 holds the actual counter and
        // index 1 the expected one.
        val state: Array<*>
        // The shared counters are reloaded when no timestamp is stored or it is more than 2033 ms old
        val needsRefresh: Boolean = try {
            // With Color.red(0) and Color.alpha(0) both 0, and a jump-tap timeout below 65536, the
            // arguments come to 0, 3 and 71.
            val actionClass = ClassResolver.resolve(
                Color.red(0).toChar(),
                3 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                71 - Color.alpha(0),
            ) as Class<*>
            val stampKey = encodedBytes[17]
            // The stamp is a static long field, so the receiver is null, and -1 marks a stamp that
            // was never set.
            val stamp = actionClass.getField(decodeString(stampKey, stampKey.toInt(), stampKey.toInt())).getLong(null)
            if (stamp == -1L) {
                true
            } else {
                // Example: a stamp of 10000 gives a deadline of 12033, so the data is refreshed
                // only once the time value exceeds 12033.
                val deadline = stamp + 2033L
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // This is the sign of the scroll friction minus one, so a positive friction gives
                // a shift of 0.
                val classShift = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1
                val className = arrayOfNulls<Any>(1)
                decodeToResult(
                    classShift,
                    charArrayOf(),
                    charArrayOf(),
                    charArrayOf(),
                    View.resolveSize(0, 0).toChar(),
                    className,
                )
                val clockClass = Class.forName(className[0] as String)
                val minVolume = AudioTrack.getMinVolume()
                // This is the sign of the minimum volume plus 197281877, so a minimum volume of 0
                // gives 197281877.
                val methodShift = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 197281877
                val methodName = arrayOfNulls<Any>(1)
                decodeToResult(
                    methodShift,
                    charArrayOf(),
                    charArrayOf(),
                    charArrayOf(),
                    (ImageFormat.getBitsPerPixel(0) + 28809).toChar(),
                    methodName,
                )
                // The time value comes from invoking a no-argument static method whose class and
                // method names were decoded above.
                deadline < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection or decoding failure is replaced by a RuntimeException that carries no
            // cause or message.
            throw RuntimeException()
        }

        if (!needsRefresh) {
            val reflectionData = ClassResolver.resolve(
                View.combineMeasuredStates(0, 0).toChar(),
                3 - (ViewConfiguration.getTouchSlop() shr 8),
                View.combineMeasuredStates(0, 0) + 71,
            ) as Class<*>
            val key = byteKey
            // With byteKey 91, the masks give a seed of 27 and a lengthKey of 26, so decodeString
            // returns a 5-character field name.
            state = reflectionData.getField(
                decodeString((key and 0x3f).toByte(), encodedBytes[9].toInt(), key and 0x3e)
            ).get(null) as Array<*>
        } else {
            // A new instance is created through the resolved class's no-argument constructor.
            val instance: Any = try {
                val edge = ((ViewConfiguration.getEdgeSlop() shr 16) + 18228).toChar()
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    edge,
                    (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 5,
                    111 - KeyEvent.getModifierMetaStateMask().toByte(),
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps constructor failures, so the underlying cause is rethrown when
                // one exists.
                throw e.cause ?: e
            }

            // The count is the Int returned by a static method of the resolved class, which is
            // called with the new instance as its only argument.
            val count: Int = try {
                val repeat = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                val cpuTime = android.os.Process.getElapsedCpuTime()
                (ClassResolver.resolve(
                    repeat,
                    4 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                    71 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                ) as Class<*>).getMethod(
                    decodeString(encodedBytes[9], encodedBytes[21].toInt(), encodedBytes[24].toInt()),
                    ClassResolver.resolve(
                        Color.argb(0, 0, 0, 0).toChar(),
                        8 - TextUtils.lastIndexOf("", '0', 0),
                        74 - View.combineMeasuredStates(0, 0),
                    ) as Class<*>,
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Index 0 starts at 0 and index 1 holds count, so within this call the comparison
            // below matches only when count is 0.
            val fresh = arrayOf<Any?>(IntArray(1), IntArray(1))
            (fresh[0] as IntArray)[0] = 0
            (fresh[1] as IntArray)[0] = count
            state = fresh
            val reflectionData = ClassResolver.resolve(
                (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                MotionEvent.axisFromString("") + 4,
                71 - TextUtils.getOffsetBefore("", 0),
            ) as Class<*>
            val key = byteKey
            // The new array is stored in the static field that the non-refresh branch reads, so
            // calls within the next 2033 ms reuse it.
            reflectionData.getField(
                decodeString((key and 0x3f).toByte(), encodedBytes[9].toInt(), key and 0x3e)
            ).set(null, fresh)

            // For the usual platform values, these decode arguments equal those of the freshness
            // check, so the same method supplies both the stored stamp and the value compared
            // against it.
            val now: Long = try {
                val classShift = TextUtils.indexOf("", "")
                val complex = TypedValue.complexToFloat(0)
                val className = arrayOfNulls<Any>(1)
                decodeToResult(
                    classShift,
                    charArrayOf(),
                    charArrayOf(),
                    charArrayOf(),
                    (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toChar(),
                    className,
                )
                val clockClass = Class.forName(className[0] as String)
                val methodShift = View.MeasureSpec.getSize(0) + 197281877
                val threadTime = SystemClock.currentThreadTimeMillis()
                val methodName = arrayOfNulls<Any>(1)
                decodeToResult(
                    methodShift,
                    charArrayOf(),
                    charArrayOf(),
                    charArrayOf(),
                    ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 28807).toChar(),
                    methodName,
                )
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                (-1 - TextUtils.indexOf("", '0')).toChar(),
                51 - AndroidCharacter.getMirror('0').code,
                (ViewConfiguration.getLongPressTimeout() shr 16) + 71,
            ) as Class<*>
            val stampKey = encodedBytes[17]
            // Writing the current time resets the 2033 ms freshness window.
            stampHolder.getField(decodeString(stampKey, stampKey.toInt(), stampKey.toInt())).set(null, now)
        }

        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // The report receives the actual value, the expected value and 4096, and the
            // constructed object is not kept.
            MismatchReport(actual, expected, 4096)
            // Deliberately fails with a NullPointerException when the counters disagree
            val missing: Int? = null
            Toast.makeText(null, actual + missing!!, 1).show()
        }

        val tracer = ComposerHolder.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.example.android.ui.livestream.compose.StreamLessScreen.<anonymous>.<anonymous>.<anonymous> (StreamLessScreen.kt:96)",
                "",
            )
        }

        // Infix operators apply left to right, so this is (flags and 0x70) or 0xc00; for example,
        // 0x1F5 becomes 0xC70.
        StreamContent.render(
            null,
            frameCounter,
            actionInfo.id,
            true,
            parameters,
            flags and 0x70 or 0xc00,
            1,
        )
    }

    companion object {

        /**
         * All name decoding reads from this shared byte table, either as seeds or as the bytes
         * that are stepped through.
         */
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()

        /**
         * Before use, this is masked with 0x3f and 0x3e to produce a seed and a length key.
         */
        @JvmField
        val byteKey: Int = 91

        private var keyChar = '\ud65f'

        private var keyLong = -4888952825676755070L

        private var keyInt = -840626302

        /**
         * Each key is XORed with this mask in decodeToResult, so each contributes its value XOR
         * the mask.
         */
        private const val DECODE_MASK = -0x43d90cb1321af07eL

        /**
         * The output goes into result[0] rather than being returned, and it has one character per
         * element of salts.
         */
        private fun decodeToResult(
            aad: Int,
            salts: CharArray,
            pbkdf: CharArray,
            op: CharArray,
            key: Char,
            result: Array<Any?>,
        ) {
            val cursor = DecoderState()
            // op and pbkdf are cloned, so the arrays the caller passes in are not modified.
            val ops = op.clone()
            val pbkdfs = pbkdf.clone()
            ops[0] = (key.code xor ops[0].code).toChar()
            pbkdfs[2] = (pbkdfs[2].code + aad.toChar().code).toChar()
            val length = salts.size
            val decoded = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                // Positions wrap modulo 4, so ops and pbkdfs need at least 4 elements; at index 0,
                // ahead is 2 and slot is 3.
                val ahead = (cursor.index + 2) % 4
                val slot = (cursor.index + 3) % 4
                cursor.current = ((ops[cursor.index % 4].code * 32718 + pbkdfs[ahead].code) % 65535).toChar()
                // The remainder from the line above becomes the next character, and the quotient
                // is carried into pbkdfs[slot].
                pbkdfs[slot] = ((ops[slot].code * 32718 + pbkdfs[ahead].code) / 65535).toChar()
                ops[slot] = cursor.current
                val position = cursor.index
                val source = salts[cursor.index]
                // The mixed character is XORed with the source character and the three masked
                // keys, and only the low 16 bits survive toChar.
                decoded[position] = ((ops[slot].code xor source.code).toLong() xor
                    (keyLong xor DECODE_MASK) xor
                    (keyInt.toLong() xor DECODE_MASK).toInt().toLong() xor
                    (keyChar.code.toLong() xor DECODE_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                cursor.index++
            }
            result[0] = String(decoded)
        }

        private fun decodeString(seed: Byte, offset: Int, lengthKey: Int): String {
            // Example: a lengthKey of 26 gives 5 output bytes, and reading starts at source index
            // 27 - offset.
            val length = 31 - lengthKey
            // Example: a seed of 3 gives a first byte of 71, and a following source byte of 5 then
            // gives 71 - 5 + 2 = 68.
            var current = seed * 2 + 65
            val source: ByteArray? = encodedBytes
            var index = 27 - offset
            val out = ByteArray(length)
            var position = 0
            if (source == null) {
                current = index + -length + 2
                index++
            }
            while (true) {
                val next = position + 1
                out[position] = current.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string length
                    // equals length.
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = source!![index]
                index++
                current = current + -step + 2
                position = next
            }
        }
    }
}
