/*
 * Holds a carousel element's id, optional action script info, config and a sequence of element
 * data, and gives it value equality, hashing and a text form built from those four values.
 * Construction sends the config through a companion check that first deciphers a message string
 * and then runs Kotlin's null-parameter check with it. The decipher treats pairs of ints as blocks
 * and runs them through a round loop whose helpers are found by reflection through ClassResolver,
 * with method names built by decryptString. The accessors, equals, hashCode and toString also step
 * the shared companion counters stateA and stateB modulo 128, and action() and data() branch on
 * the parity of those counters.
 */
package common

import o.CipherState
import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.AppScriptInfo
import kotlin.jvm.internal.Intrinsics
import kotlin.sequences.Sequence
import o.ClassResolver

/**
 * Each constructor property is also passed to BaseElement. The config reaches it only after
 * checkConfig returns it unchanged, cast to BaseElementConfig.
 */
class CarouselElement(
    private val id: String,
    private val action: AppScriptInfo?,
    private val config: ElementConfig,
    private val data: Sequence<ElementData>,
) : BaseElement(id, action, checkConfig(config) as BaseElementConfig) {
    /**
     * Everything here is shared by every CarouselElement, so calls on one instance change the
     * counter values and branches seen by another.
     */
    companion object {
        @JvmField
        val stringTable: ByteArray = byteArrayOf()

        @JvmField
        val stringTableSize: Int = 170

        private var cursor = 0
        /**
         * Nothing in this class assigns it, so every cursor update works from 1. For example, 1 +
         * 43 gives 44 in the round loop.
         */
        private var cursorOffset = 1
        private var stateA = 0
        private var stateB = 1
        /**
         * Each decipher call copies this table and converts it entry by entry through a reflected
         * helper. The copy is converted, not the table itself.
         */
        private var keyTable: IntArray? = intArrayOf()

        // Deciphers the null-check message before validating the config argument.
        private fun checkConfig(config: ElementConfig): ElementConfig {
            val message = arrayOfNulls<Any>(1)
            decipher(6 - (ViewConfiguration.getFadingEdgeLength() shr 16), intArrayOf(), message)
            // Throws with the deciphered text as the parameter name when config is null, which is
            // possible for callers from Java.
            Intrinsics.checkNotNullParameter(config, (message[0] as String).intern())
            return config
        }

        // Block decipher whose round helpers are resolved reflectively; the result lands in out[0].
        private fun decipher(length: Int, input: IntArray, out: Array<Any?>) {
            val state = CipherState()
            val block = CharArray(4)
            // Each input int becomes two 16-bit chars, so the output is twice as long as the
            // input.
            val chars = CharArray(input.size shl 1)
            var keys = keyTable
            // The converted keys go into a local array, so keyTable stays unchanged and the
            // conversion runs again on every call.
            if (keys != null) {
                val next = cursorOffset + 71
                cursor = next % 128
                val size = keys.size
                val derived = IntArray(size)
                var i = 0
                while (i < size) {
                    val key = keys[i]
                    val value = try {
                        val timeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = ClassResolver.resolve(
                            (1 - java.lang.Long.signum(timeout)).toChar(),
                            3 - View.MeasureSpec.getMode(0),
                            589 - ExpandableListView.getPackedPositionChild(0L),
                        ) as Class<*>
                        val seed: Byte = 3
                        val step = (seed - 3).toByte()
                        type.getMethod(
                            decryptString(seed.toShort(), step.toShort(), step.toInt()),
                            Int::class.javaPrimitiveType,
                        ).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps failures in InvocationTargetException, so the
                        // underlying cause is rethrown when there is one.
                        throw e.cause ?: e
                    }
                    derived[i] = value
                    i++
                }
                keys = derived
            }
            // The clone keeps the prepareKey calls from changing the array they were derived from.
            // Rounds read entries 0 to 15, and the final step reads entries 16 and 17.
            val schedule = keys!!.clone()
            state.index = 0
            // The body reads input at index and index + 1 and never changes state.index directly.
            // Only the reflected call at the end of each block, which receives state, can move it
            // forward so the loop ends.
            while (state.index < input.size) {
                var next = cursorOffset + 105
                cursor = next % 128
                block[0] = (input[state.index] shr 16).toChar()
                block[1] = input[state.index].toChar()
                block[2] = (input[state.index + 1] shr 16).toChar()
                block[3] = input[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.prepareKey(schedule)
                next = cursorOffset + 71
                cursor = next % 128
                var round = 0
                while (round < 16) {
                    next = cursorOffset + 43
                    cursor = next % 128
                    // With next at 44, this takes the xor branch.
                    if (next % 2 == 0) {
                        // One round: left is mixed with the round key, a reflected function
                        // combines it with state, then the halves shift so that old right becomes
                        // left and the result becomes right.
                        state.left = state.left xor schedule[round]
                        val mixed = CipherState.mix(state.left)
                        val value = try {
                            val first = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                            val type = ClassResolver.resolve(
                                first,
                                2 - java.lang.Long.signum(packed),
                                Color.blue(0) + 602,
                            ) as Class<*>
                            val seed = (stringTableSize and 7).toByte()
                            val step = (seed - 2).toByte()
                            type.getMethod(
                                decryptString(seed.toShort(), step.toShort(), step.toInt()),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java,
                            ).invoke(null, state, mixed, state, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = value
                        round++
                    } else {
                        state.left = state.left and schedule[round]
                        val mixed = CipherState.mix(state.left)
                        val value = try {
                            val first = ExpandableListView.getPackedPositionType(0L).toChar()
                            val second = View.resolveSizeAndState(0, 0, 0) + 3
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val type = ClassResolver.resolve(
                                first,
                                second,
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 602,
                            ) as Class<*>
                            val seed = (stringTableSize and 7).toByte()
                            val step = (seed - 2).toByte()
                            type.getMethod(
                                decryptString(seed.toShort(), step.toShort(), step.toInt()),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java,
                            ).invoke(null, state, mixed, state, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = value
                        round += 65
                    }
                }
                // Undoes the last round's shift, then mixes the two final schedule entries into
                // the halves.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor schedule[16]
                state.left = state.left xor schedule[17]
                // ushr keeps the split unsigned, so negative halves still give the right high
                // char.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.prepareKey(schedule)
                // Output position is index times two, because each int that is read yields two
                // chars.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                try {
                    val distance = PointF.length(0.0f, 0.0f)
                    val type = ClassResolver.resolve(
                        (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1).toChar(),
                        3 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        306 - TextUtils.lastIndexOf("", '0', 0, 0),
                    ) as Class<*>
                    val seed: Byte = 0
                    val step = seed
                    type.getMethod(
                        decryptString(seed.toShort(), step.toShort(), step.toInt()),
                        Any::class.java,
                        Any::class.java,
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length cuts off trailing chars of the last block. A length larger than the output
            // throws.
            out[0] = String(chars, 0, length)
        }

        /**
         * Builds a name byte by byte, decoded as ISO-8859-1 so each byte is one char. The first
         * byte is offset + 118, and each later byte subtracts a stringTable entry starting after
         * index 3 - arrayLen * 2.
         */
        private fun decryptString(offset: Short, arrayLen: Short, retChar: Int): String {
            // Every call here passes retChar 0, so count is 1 and the loop returns after the first
            // byte without reading the table.
            val count = 1 - retChar * 4
            val table = stringTable
            var index = 3 - arrayLen * 2
            var value = offset + 118
            val bytes = ByteArray(count)
            val last = count - 1
            var position: Int
            if (table == null) {
                value = index + -last
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -table[index]
            }
        }
    }

    /**
     * Steps the counters and returns id. For example, stateA 0 gives stateB 73 and then stateA 24.
     */
    override fun id(): String {
        var next = stateA + 73
        stateB = next % 128
        val result = id
        next = stateB + 79
        stateA = next % 128
        return result
    }

    /**
     * next is even only when stateB is odd, which happens when stateA is even on entry. For
     * example, stateA 0 gives stateB 123 and next 198, which returns the action and leaves stateA
     * at 70.
     */
    override fun action(): AppScriptInfo? {
        var next = stateA + 123
        stateB = next % 128
        val result = action
        next = stateB + 75
        stateA = next % 128
        if (next % 2 == 0) {
            return result
        }
        // Odd counter values deliberately fail with a NullPointerException.
        (null as CarouselElement?)!!.superHashCode()
        return result
    }

    /**
     * Unlike the other accessors, this leaves stateA unchanged and sets stateB to (stateA + 101) %
     * 128.
     */
    fun config(): ElementConfig {
        var next = stateA + 23
        stateB = next % 128
        val result = config
        next = stateA + 101
        stateB = next % 128
        return result
    }

    /**
     * Uses the same parity rule as action(): an even stateA on entry returns directly. For
     * example, stateA 24 gives stateB 99 and next 146, leaving stateA 18.
     */
    fun data(): Sequence<ElementData> {
        var next = stateA + 75
        stateB = next % 128
        val result = data
        next = stateB + 47
        stateA = next % 128
        if (next % 2 == 0) {
            return result
        }
        // Odd counter values deliberately fail with an ArithmeticException.
        @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
        val trap = 74 / 0
        return result
    }

    /**
     * Compares id, action, config and data in that order and stops at the first mismatch. Each
     * accessor call also moves the counters, on both objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CarouselElement) {
            val next = stateB + 25
            stateA = next % 128
            return false
        }
        if (id() != other.id()) {
            val next = stateB + 73
            stateA = next % 128
            return false
        }
        if (action() != other.action()) {
            return false
        }
        if (config() != other.config()) {
            val next = stateB + 13
            stateA = next % 128
            return false
        }
        // data is read from the field, not through data(). Sequence has no structural equality of
        // its own, so the result depends on the implementation's equals.
        return data == other.data
    }

    /**
     * Combines the four fields with the usual multiply-by-31 scheme. A null action contributes 0,
     * and a non-null action is fetched twice.
     */
    override fun hashCode(): Int {
        val idHash = id().hashCode()
        val info = action()
        var actionHash = 0
        val next: Int
        if (info != null) {
            actionHash = action().hashCode()
            next = stateA + 57
        } else {
            next = stateA + 71
        }
        stateB = next % 128
        return ((idHash * 31 + actionHash) * 31 + config().hashCode()) * 31 + data.hashCode()
    }

    /**
     * The text goes through the accessors, so building it moves the counters like any other call.
     */
    override fun toString(): String {
        val text =
            "CarouselElement(id=" + id() + ", action=" + action() + ", config=" + config() + ", data=" + data + ')'
        val next = stateB + 57
        stateA = next % 128
        return text
    }

    /**
     * Returns BaseElement's hashCode, skipping this class's override. It is referenced from
     * action().
     */
    private fun superHashCode(): Int {
        return super.hashCode()
    }
}
