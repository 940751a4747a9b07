/*
 * Builds one paging flow from a config, an optional initial key, an optional remote mediator and a
 * factory, and exposes it through pages. The public constructor goes through a private one that
 * passes the factory through prelude3 and supplies a null key and mediator. The init block runs
 * before flow is built, because Kotlin runs initializers in declaration order. The companion holds
 * counters and flags shared by every instance, each kept modulo 128, plus helpers that assemble
 * strings through reflective calls.
 */
package o

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.paging.ExperimentalPagingApi
import androidx.paging.RemoteMediator
import kotlinx.coroutines.flow.Flow

/**
 * The primary constructor is private, so callers reach it only through the public two-argument
 * constructor.
 */
@OptIn(ExperimentalPagingApi::class)
class PagerFlowHolder<Key : Any, Value : Any> private constructor(
    config: DimensionCompanionWrapContent,
    initialKey: Key?,
    remoteMediator: RemoteMediator<Key, Value>?,
    createWrapContent: () -> State.Direction<Key, Value>
) {

    /**
     * Starts the delegation chain with no initial key; the next step sets the remote mediator to
     * null.
     */
    constructor(
        config: DimensionCompanionWrapContent,
        pagingSourceFactory: () -> State.Direction<Key, Value>
    ) : this(config, null, pagingSourceFactory)

    /**
     * prelude3 runs decodeChars for its side effects and returns the factory unchanged, so the
     * flow still uses the caller's factory.
     */
    private constructor(
        config: DimensionCompanionWrapContent,
        initialKey: Key?,
        pagingSourceFactory: () -> State.Direction<Key, Value>
    ) : this(config, initialKey, null, prelude3(pagingSourceFactory))

    /**
     * Runs before flow is created, because init blocks and property initializers execute in source
     * order; the string written to the one-slot array is not kept.
     */
    init {
        decodeChars(
            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 237,
            6 - View.MeasureSpec.getMode(0),
            true,
            CharArray(0),
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 4,
            arrayOfNulls(1)
        )
    }

    /**
     * The flow is built once per holder, and pages returns this same Flow on every read.
     */
    private val flow = BaseHorizontalAnchorableLinkToClosure(
        pagingSourceFactory = if (createWrapContent is SuspendingSourceFactory<*>) {
            val factory = ConstraintSetForInlineDslOnCommitAffectingConstrainLambdasClosure1x1(createWrapContent)
            // Counters stay in 0..127: on a first construction, with counterB at 0, next is 17 and
            // counterA becomes 17.
            val next = counterB + 17
            counterA = next % 128
            val parity = next % 2
            factory
        } else {
            val factory = ConstraintSetForInlineDslOnCommitAffectingConstrainLambdasClosure1x2(createWrapContent)
            val next = counterA + 33
            counterB = next % 128
            val parity = next % 2
            factory
        },
        initialKey = initialKey,
        config = config,
        remoteMediator = remoteMediator
    ).createFlow()

    /**
     * The flow of pages built for this holder.
     */
    val pages: Flow<MeasurerPerformLayout1LayerBlock<Value>>
        get() {
            // If counterA is 1, next is 28, which is even, so the condition yields 67, the else
            // branch returns flow, and counterB becomes 28.
            val next = counterA + 27
            counterB = next % 128
            val result: Flow<MeasurerPerformLayout1LayerBlock<Value>>
            if ((if (next % 2 == 0) 67 else 2) != 67) {
                result = flow
                (null as PagerFlowHolder<*, *>?)!!.superHashCode()
            } else {
                result = flow
            }
            return result
        }

    /**
     * Returns the identity-based hash from Any, since this class does not override hashCode.
     */
    private fun superHashCode(): Int {
        return super.hashCode()
    }

    companion object {
        @JvmField
        val DATA_LENGTH: Int = 150
        /**
         * Offsets that decodeName adds one after another to its running value.
         */
        @JvmField
        val ENCODED_DATA: ByteArray = byteArrayOf()
        /**
         * flagA is reset to flagB plus a step, modulo 128, on each decodeChars loop pass and
         * rotation.
         */
        private var flagB: Int = 0
        private var flagA: Int = 1
        private var counterB: Int = 0
        private var counterA: Int = 1
        /**
         * Passed as the second int argument to the first reflected method for every character.
         */
        private var readKey: Int = -589948914

        /**
         * Returns its argument untouched; the decodeChars call matters only for its effects on
         * shared flags and the reflected calls it makes.
         */
        private fun <T> prelude3(function: T): T {
            val i = 236 - MotionEvent.axisFromString("")
            val i1 = 6 + (ViewConfiguration.getPressedStateDuration() shr 16)
            val bArr = CharArray(0)
            decodeChars(i, i1, true, bArr, (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 4, arrayOfNulls(1))
            return function
        }

        /**
         * Builds a method name from [ENCODED_DATA] by summing successive byte offsets.
         */
        private fun decodeName(indexSeed: Byte, lengthSeed: Int, valueSeed: Int): String {
            // Start index, output size and starting value are all linear in the seeds; with all
            // three at zero the size is 1, so the loop stores the starting value once and returns
            // before reading source.
            var index = 4 - indexSeed * 2
            val source = ENCODED_DATA
            val size = 1 - lengthSeed * 3
            var value = 106 - valueSeed * 3
            val result = ByteArray(size)
            var position: Int
            if (source == null) {
                value = index + value
                index++
                position = 0
            } else {
                position = 0
            }
            // Each pass writes the current value as one byte, then adds the next source byte; the
            // method returns right after the byte at position size minus one is written.
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to the char with the same code, so the string
                    // length equals size.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += source[index]
                index++
                position = next
            }
        }

        /**
         * Decodes [source] into a string stored in `out[0]`: each char is shifted by [base] and
         * passed through a reflectively resolved transform, then the result is rotated by
         * [rotation] and optionally reversed.
         */
        private fun decodeChars(
            base: Int,
            length: Int,
            reverse: Boolean,
            source: CharArray,
            rotation: Int,
            out: Array<Any?>
        ) {
            // state carries the index, the current char and the offset between this method and the
            // reflected helpers, which receive it as both arguments.
            val state = InstalledPackageInfoArg()
            var chars = CharArray(length)
            state.index = 0
            // The loop never increments state.index itself; it ends only when the second reflected
            // call moves the index forward.
            while (state.index < length) {
                val step = flagB + 73
                flagA = step % 128
                val parity = step % 2
                state.current = source[state.index]
                // Adds base to the char code before the transform; for example, char code 10 with
                // base 237 gives 247.
                chars[state.index] = state.current.toInt().plus(base).toChar()
                val position = state.index
                val decoded = chars[position]
                val key = readKey
                val charValue: Char = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = decoded.code
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // ClassResolver picks the target class from three computed values; the static
                    // method found on it takes the char code and readKey and returns the
                    // replacement char.
                    val target = ClassResolver.resolve(
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        3 - KeyEvent.getDeadChar(0, 0),
                        -16776586 - Color.rgb(0, 0, 0)
                    ) as Class<*>
                    val seed: Byte = 0
                    val nameSeed: Byte = seed
                    target.getMethod(
                        decodeName(seed, nameSeed.toInt(), nameSeed.toInt()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps a target's exception in InvocationTargetException, so
                    // the cause is rethrown to surface the original error, and other throwables
                    // pass through as they are.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Overwrites the shifted char with the transformed one.
                chars[position] = charValue
                // Second reflected call, with state as both arguments; the loop relies on it to
                // advance state.index.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassResolver.resolve(
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        (android.os.Process.myTid() shr 22) + 29,
                        884 - TextUtils.getTrimmedLength("")
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Rotates chars left by rotation: for length 5 and rotation 2, abcde becomes cdeab. A
            // rotation larger than length makes arraycopy throw IndexOutOfBoundsException.
            if (rotation > 0) {
                val step = flagB + 7
                flagA = step % 128
                val parity = step % 2
                state.offset = rotation
                val cArr2 = CharArray(length)
                System.arraycopy(chars, 0, cArr2, 0, length)
                // Moves the first offset chars of the copy to the tail.
                System.arraycopy(
                    cArr2,
                    0,
                    chars,
                    length - state.offset,
                    state.offset
                )
                // Moves the remaining chars of the copy to the front.
                System.arraycopy(
                    cArr2,
                    state.offset,
                    chars,
                    0,
                    length - state.offset
                )
            }
            // Builds a reversed copy, where index i takes the char at length minus 1 minus i; as
            // in the first loop, the reflected call must advance state.index.
            if (reverse) {
                val cArr3 = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    cArr3[state.index] = chars[(length - state.index) - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val first = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        (ClassResolver.resolve(
                            first,
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 28,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 884
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                chars = cArr3
            }
            // Only out[0] is written, so callers must pass an array of at least one slot.
            out[0] = String(chars)
        }
    }
}
