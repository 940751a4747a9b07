/*
 * A feed block that holds comment elements in a sequence; every edit method returns a new copy of
 * the block, or this block when nothing changes. Elements are located by matches(elementId).
 * addElement appends a mapped inline item, updateContent rebuilds the comment components or
 * forwards the update to the elements, updateElement merges one element and removeElement replaces
 * or drops one. The companion builds a key string at runtime through reflective calls, and
 * updateContent uses it to wrap the action data before conversion.
 */
package o

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import kotlin.math.sign

/**
 * As a data class it gets copy(), which produces the returned blocks; shouldShowUserInitials is
 * passed to both BlockItemMapper calls.
 */
data class CommentBlock(
    override val id: String,
    override val data: Sequence<BlockElement>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?,
    private val shouldShowUserInitials: Boolean,
) : FeedBlock(id, data, theme) {
    companion object {

        @JvmField
        val methodNameBytes = byteArrayOf()

        private val cipherKey: IntArray? = intArrayOf()

        /**
         * Decodes an obfuscated string of the given length and stores it in out[0].
         */
        private fun decrypt(length: Int, encrypted: IntArray, out: Array<Any?>) {
            val state = CipherState()
            val block = CharArray(4)
            // Each Int in encrypted yields two chars, so the output buffer is twice its size.
            val output = CharArray(encrypted.size shl 1)
            var key = cipherKey
            // When a key exists, each entry is first passed through a static method found by
            // reflection, and the results replace the key.
            if (key != null) {
                val resolved = IntArray(key.size)
                for (index in key.indices) {
                    resolved[index] = try {
                        val keyMapper = ClassResolver.resolve(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            Color.argb(0, 0, 0, 0) + 3,
                            590 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        keyMapper.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, key[index]) as Int
                    } catch (e: Throwable) {
                        // Unwraps the reflective wrapper so callers see the underlying exception.
                        throw e.cause ?: e
                    }
                }
                key = resolved
            }
            // Works on a copy so that mixKey's changes to roundKeys do not reach key.
            val roundKeys = key!!.clone()
            state.position = 0
            // Each pass reads encrypted[position] and encrypted[position + 1], so encrypted must
            // have an even size; the reflective call at the end of the loop moves position on.
            while (state.position < encrypted.size) {
                // Splits two Ints into four 16-bit chars and rejoins them into left and right; for
                // example 0x00010002 gives chars 1 and 2, and then left is 0x00010002 again.
                block[0] = (encrypted[state.position] shr 16).toChar()
                block[1] = encrypted[state.position].toChar()
                block[2] = (encrypted[state.position + 1] shr 16).toChar()
                block[3] = encrypted[state.position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.mixKey(roundKeys)
                // Sixteen rounds: left is XORed with a round key, the reflective round result
                // becomes the new right, and the old right becomes left. This needs at least 18
                // round keys, because indexes 16 and 17 are used after the loop.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.round(state.left)
                    val next = try {
                        val roundFunction = ClassResolver.resolve(
                            View.resolveSize(0, 0).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
                            TextUtils.getOffsetBefore("", 0) + 602
                        ) as Class<*>
                        roundFunction.getMethod(
                            decodeName(0, 1, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap from the last round, then XORs round keys 16 and 17 into the
                // halves.
                val swapped = state.left
                state.left = state.right
                state.right = swapped
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.mixKey(roundKeys)
                // Writes the four chars at twice the read position, which matches the doubled
                // buffer.
                output[state.position shl 1] = block[0]
                output[(state.position shl 1) + 1] = block[1]
                output[(state.position shl 1) + 2] = block[2]
                output[(state.position shl 1) + 3] = block[3]
                try {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val typeIndex = 2 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val uptime = SystemClock.uptimeMillis()
                    // Advances the read position to the next block
                    val advance = ClassResolver.resolve(
                        packedPosition.sign.toChar(),
                        typeIndex,
                        uptime.sign + 306
                    ) as Class<*>
                    advance.getMethod(decodeName(0, 3, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Cuts the result to the requested length, dropping any chars past it.
            out[0] = String(output, 0, length)
        }

        /**
         * Builds a string of 1 - 2 * count bytes; the first byte is 121 - offset and each later
         * byte adds a table delta read from index 4 - 2 * start. Every call here passes count 0,
         * so the length is 1 and the table is never read.
         */
        private fun decodeName(count: Short, offset: Int, start: Byte): String {
            val table = methodNameBytes
            var index = 4 - start * 2
            var value = 121 - offset
            val length = 1 - count * 2
            val bytes = ByteArray(length)
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table[index++]
            }
        }
    }

    // Elements that are already present are not added again
    override fun addElement(elementId: String, element: Any): FeedBlock {
        if (data.any { it.matches(elementId) }) return this
        // An element that is not an InlineBlockInfo, or that the mapper turns into null, leaves
        // the block unchanged.
        val inlineBlock = element as? InlineBlockInfo
        if (inlineBlock != null) {
            val inlineElement = BlockItemMapper.toInlineBlockItem(inlineBlock, shouldShowUserInitials)
            if (inlineElement != null) {
                // Appends to a mutable copy, so the current sequence is left as it is.
                return copy(data = data.toMutableList().apply { add(inlineElement) }.asSequence())
            }
        }
        return this
    }

    override fun updateContent(blockId: String, commentData: Any?, actionData: Any?, mapper: ObjectMapper): FeedBlock {
        if (id == blockId) {
            val comment = commentData?.let {
                // A comment payload that fails to convert becomes null instead of throwing.
                runCatching { mapper.convertValue(it, object : TypeReference<CommentContent>() {}) }.getOrNull()
            }
            // The runtime-built key wraps actionData in a one-entry map so that it converts to
            // MultipleActionBlockData; any failure, including in decrypt, makes blockData null.
            val blockData = runCatching {
                val keyResult = arrayOfNulls<Any>(1)
                decrypt(Color.argb(0, 0, 0, 0) + 7, intArrayOf(), keyResult)
                mapper.convertValue(
                    mapOf(keyResult[0] as String to actionData),
                    object : TypeReference<MultipleActionBlockData<CommentContent>>() {}
                )
            }.getOrNull()
            if (blockData != null) {
                val actions: MultipleActionBlockData<CommentContent>.Actions = blockData.actions
                val elements = BlockItemMapper.commentComponents(comment, actions, shouldShowUserInitials)
                val elementIds = elements.map(SessionClassSelector)
                val list = data.toMutableList()
                // Attempt to find and remove any existing ones to prevent dupes
                list.removeAll(SessionClassFilter(elementIds))
                // New components go after the remaining elements, so a replaced component moves to
                // the end.
                list.addAll(elements)
                return copy(data = list.asSequence())
            }
            // Without usable action data the block stays unchanged, even when the comment was
            // parsed.
            return this
        }
        // For another block id, the ids and payloads are mapped over every element through
        // SessionNameMatcher.
        return copy(data = data.map(SessionNameMatcher(blockId, commentData, actionData)))
    }

    /**
     * Only the first matching element is merged with the updates; with no match the block is
     * returned unchanged.
     */
    override fun updateElement(elementId: String, updates: Any): FeedBlock = data.indexOfFirst { it.matches(elementId) }.takeIf { it >= 0 }?.let {
        data.toMutableList().apply {
            this[it] = data.elementAt(it).merge(updates, elementId)
        }.let { copy(data = it.asSequence()) }
    } ?: this

    override fun removeElement(elementId: String): FeedBlock = data.indexOfFirst { it.matches(elementId) }.takeIf { it >= 0 }?.let {
        data.toMutableList().apply {
            val remaining = data.elementAt(it).update(elementId)
            // A non-null result from update replaces the element in place; null removes it.
            remaining?.let { updated -> this[it] = updated } ?: this.removeAt(it)
        }.let { copy(data = it.asSequence()) }
    } ?: this
}
