/*
 * An immutable topic block that holds a sequence of onSessionStarted items. Every add, update,
 * merge or remove returns a new UiRumDebugListener built through copyWith and leaves the receiver
 * as it was. Incoming objects become items through BlockItemMapper, and raw payloads are converted
 * with a Jackson ObjectMapper. removeElement and updateElement act only on the first item whose
 * matches(s) is true. The companion keeps mutable shared state (keyTable, keySeed and two flags)
 * that decode reads to rebuild a string through reflective calls, and updateContent uses that
 * string as a JSON field name.
 */
package o

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.TopicContent

/**
 * Topic block.
 *
 * @param id Block identifier
 * @param data Items inside the block
 * @param theme Block theme
 * @param blockAction Optional block action, null if none is defined
 * @param shouldShowUserInitials Whether user initials should be shown
 */
data class UiRumDebugListener(
    override val id: String,
    override val data: Sequence<onSessionStarted>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?,
    val shouldShowUserInitials: Boolean
) : ANRException(id, data, theme) {

    /**
     * Returns the receiver unchanged in three cases: an item already matches s, o is not an
     * InlineBlockInfo, or the mapper yields null. Otherwise it appends the mapped item.
     */
    override fun addElement(
        s: String,
        o: Any
    ): ANRException {
        // if an item with this identifier already exists there is nothing to add
        if (data.any { it.matches(s) }) return this
        // The safe cast means an object of any other type is ignored instead of throwing.
        val info = o as? InlineBlockInfo ?: return this
        return when (val strategies = BlockItemMapper.toInlineBlockItem(info, shouldShowUserInitials)) {
            null ->
                // If strategies cannot be created - no data to add
                this
            else -> {
                // The sequence is copied into a list so the receiver's data is untouched. The new
                // item goes last, so existing items keep their order before it.
                val items = data.toMutableList()
                items.add(strategies)
                copyWith(this, items.asSequence())
            }
        }
    }

    /**
     * When s equals this block's id, the topic items are rebuilt from o1 as content and o2 as
     * actions. For any other s, every item is mapped lazily through SessionNameMatcher with s, o1
     * and o2.
     */
    override fun updateContent(
        s: String,
        o1: Any?,
        o2: Any?,
        mapper: ObjectMapper
    ): ANRException = when (id) {
        s -> {
            val content = try {
                // A null o1 fails the !! check and a bad conversion throws. The catch turns both
                // into null content, which is still passed on to topicComponents.
                mapper.convertValue(o1!!, object : TypeReference<TopicContent>() {})
            } catch (e: Throwable) {
                null
            }
            val data = try {
                val key = arrayOfNulls<Any>(1)
                // decode writes its result into key[0]. That string becomes the single key
                // wrapping o2, so Jackson can bind the map as MultipleActionBlockData. Any
                // failure, including a key[0] that is not a String, gives null data.
                decode(null, byteArrayOf(), 127 - KeyEvent.normalizeMetaState(0), null, key)
                mapper.convertValue(
                    mapOf((key[0] as String).intern() to o2), object : TypeReference<MultipleActionBlockData<TopicContent>>() {}
                )
            } catch (e: Throwable) {
                null
            }

            // A null data leaves the block unchanged, even when the content converted without
            // error.
            when (data) {
                null ->
                    // If invalid strategies - no changes
                    this
                else -> {
                    val rawActions = data.actions
                    val updatedStrategies = BlockItemMapper.topicComponents(
                        content,
                        rawActions,
                        shouldShowUserInitials
                    )
                    // Filter out new collection and remove old items
                    val updatedItems = updatedStrategies.map { it }
                    // Existing items equal to any updated item are removed, then all updated items
                    // are appended, so replaced items move to the end. Example: data [A, B, C]
                    // with updated [B'], where B' equals B, gives [A, C, B'].
                    val filteredItems = this.data.toMutableList().apply {
                        removeAll { it in updatedItems }
                        addAll(updatedStrategies)
                    }
                    copyWith(this, filteredItems.asSequence())
                }
            }
        }
        else -> copyWith(this, data.map(SessionNameMatcher(s, o1, o2)))
    }

    /**
     * Only the first matching item is affected. Its update(s) decides the outcome: null removes
     * it, and anything else replaces it in place. Example: [A, B, C] where B matches and update
     * returns null gives [A, C].
     */
    override fun removeElement(s: String): ANRException = when (val itemIndex = data.indexOfFirst { it.matches(s) }) {
        -1 ->
            // There is no data with specified identifier
            this
        else -> {
            // Make a copy of underlying data collection
            val items = data.toMutableList()
            val new = data.elementAt(itemIndex).update(s)
            when {
                new == null ->
                    // Act as deleting block item from the collection
                    items.removeAt(itemIndex)
                else ->
                    // Update received
                    items[itemIndex] = new
            }

            copyWith(this, items.asSequence())
        }
    }

    /**
     * The first matching item is replaced at the same position by the result of merge(o, s). With
     * no match, the receiver is returned.
     */
    override fun updateElement(
        s: String,
        o: Any
    ): ANRException = when (val itemIndex = data.indexOfFirst { it.matches(s) }) {
        -1 ->
            // There is no data with specified identifier
            this
        else -> {
            // Make a copy of underlying data collection
            val items = data.toMutableList()
            items[itemIndex] = data.elementAt(itemIndex).merge(o, s)
            copyWith(this, items.asSequence())
        }
    }

    /**
     * Overrides the data class default so the printed label is TopicBlock.
     */
    override fun toString(): String =
        "TopicBlock(id=$id, data=$data, theme=$theme, blockAction=$blockAction, shouldShowUserInitials=$shouldShowUserInitials)"

    companion object {

        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        /**
         * Only the lowest bit is read, in decode. 95 and 1 is 1, giving seed 1 and count 0.
         */
        const val NAME_SEED: Int = 95

        /**
         * decode checks this flag first and then reads bytes. When it is false, useCharIndices
         * picks chars, and otherwise ints is read.
         */
        private var useByteIndices: Boolean = true

        /**
         * Each character is converted through a reflectively invoked method before decode indexes
         * into the result. keyTable itself is never reassigned.
         */
        private var keyTable: CharArray = charArrayOf()

        private var useCharIndices: Boolean = true

        /**
         * Passed to a reflectively found method whose Int result is the key subtracted from every
         * looked-up table character.
         */
        private var keySeed: Int = 127984863

        /**
         * Object copy with the data sequence replaced.
         */
        private fun copyWith(
            listener: UiRumDebugListener,
            sequence: Sequence<onSessionStarted>
        ) = create(
            listener.id,
            sequence,
            listener.theme,
            listener.blockAction,
            listener.shouldShowUserInitials
        )

        /**
         * Builds the new instance. copyWith passes every field through unchanged except data.
         */
        private fun create(
            id: String,
            data: Sequence<onSessionStarted>,
            theme: JsonNode,
            blockAction: AppScriptInfo?,
            shouldShowUserInitials: Boolean
        ) = UiRumDebugListener(id, data, theme, blockAction, shouldShowUserInitials)

        /**
         * Restores an encoded string and stores it in the first slot of [out].
         */
        private fun decode(chars: CharArray?, bytes: ByteArray, offset: Int, ints: IntArray?, out: Array<Any?>) {
            // state holds the length and index that are shared with a reflective step method. In
            // the byte and char branches, the loops advance only through that call.
            val state = ExistingWorkPolicy()
            var table = keyTable
            val tableLength = table.size
            // mapped has the same length as keyTable. It replaces table only inside this call.
            val mapped = CharArray(tableLength)
            var position = 0
            while (position < tableLength) {
                val c = table[position]
                val charValue = try {
                    val loader = ClassResolver.resolve(
                        TextUtils.getTrimmedLength("").toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 8,
                        View.resolveSizeAndState(0, 0, 0) + 296
                    ) as Class<*>
                    loader.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType).invoke(null, c.code) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause when there is one, so callers see the exception raised
                    // inside the invoked method rather than its reflective wrapper.
                    throw e.cause ?: e
                }
                mapped[position] = charValue
                position++
            }
            table = mapped

            val key = try {
                val loader = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionType(0L).toChar(),
                    3 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 684
                ) as Class<*>
                // NAME_SEED and 1 gives seed 1, and seed minus 1 gives count 0, so the method name
                // comes from methodName(1, 0, 0).
                val seed = (NAME_SEED and 1).toByte()
                val count = (seed - 1).toByte()
                loader.getMethod(methodName(seed.toShort(), count.toInt(), count.toInt()), Int::class.javaPrimitiveType)
                    .invoke(null, keySeed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The byte branch uses each byte plus offset as an index into the mapped table and
            // subtracts key from the character found there.
            if (useByteIndices) {
                state.length = bytes.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    if (state.index >= state.length) {
                        out[0] = String(result)
                        return
                    }
                    // result[i] comes from bytes[length - 1 - i], so the output reverses the
                    // input. With three bytes, result[0] comes from bytes[2].
                    result[state.index] = (table[bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    try {
                        val loader = ClassResolver.resolve(
                            (17946 - (Process.myTid() shr 22)).toChar(),
                            17 - TextUtils.indexOf("", '0', 0, 0),
                            Color.red(0) + 329
                        ) as Class<*>
                        // steps to the next position
                        loader.getMethod(methodName(56, 0, 0), Any::class.java, Any::class.java).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // chars!! throws if this branch is reached with null chars. Here the index is the char
            // code minus offset.
            if (useCharIndices) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] = (table[chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                    try {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val loader = ClassResolver.resolve(
                            (17946 - TextUtils.indexOf("", "", 0)).toChar(),
                            19 - timeout.compareTo(0L),
                            329 - KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>
                        // steps to the next position
                        loader.getMethod(methodName(56, 0, 0), Any::class.java, Any::class.java).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }

            // The int branch advances state.index directly instead of through a reflective step.
            state.length = ints!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] = (table[ints[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index++
            }
            out[0] = String(result)
        }

        /**
         * Builds a method name from [nameBytes].
         */
        private fun methodName(seed: Short, count: Int, offset: Int): String {
            // The size is 1 - count * 4. With count 0, the size is 1, index 0 equals last on the
            // first pass, and the method returns before reading nameBytes.
            val size = 1 - count * 4
            var position = 3 - offset * 2
            var value = seed + 66
            val source = nameBytes
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            while (true) {
                // position is incremented before the read at the source lookup, so the first byte
                // used is nameBytes[4 - offset * 2].
                position++
                result[index] = value.toByte()
                if (index == last) {
                    // Each byte is masked with 0xff, so the char takes its unsigned value from 0
                    // to 255 with no sign extension.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                // Each output byte is the running sum of the previous value and the next source
                // byte, truncated to eight bits by toByte.
                val b = source[position]
                index++
                value += b
            }
        }
    }
}
