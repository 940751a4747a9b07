/*
 * Block strategy for an inline block that holds a sequence of child strategies and never mutates
 * it. update and merge rebuild the list and return a new instance through copy, keeping id, action
 * and the initials flag. matches and update fall through to the children, so an identifier can
 * target this block or any child. merge turns incoming InlineBlockInfo data into child items with
 * BlockItemMapper.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.InlineBlockInfo

class InlineBlockStrategy(
    val children: Sequence<BlockStrategy>,
    val id: String,
    val action: AppScriptInfo?,
    private val shouldShowUserInitials: Boolean
    ): BlockStrategy(id, action) {

    override fun identifier() = id

    override fun matches(identifier: String) = super.matches(identifier) || children.any { it.matches(identifier) }

    /** Applies the update to the first matching child; returns null when the id is this block's own. */
    override fun update(data: String): BlockStrategy? {
        // A null result means this block itself was targeted. A child returning null is removed by
        // filterNotNull: for example, children [A, B, C] with B.update giving null become [A, C].
        return if (id == data) {
            return null
        } else {
            // Only the first matching child is updated; with no match the base update handles the
            // data.
            children.indexOfFirst { it.matches(data) }
                    .let { index -> if (index < 0) null else index }
                    ?.let { index ->
                        children.toMutableList<BlockStrategy?>().apply {
                            this[index] = children.elementAt(index).update(data)
                        }.filterNotNull().asSequence()
                    }
                    ?.let { this.copy(children = it) } ?: super.update(data)
        }
    }

    /** Merge labelled map data into the matching child, replace external children with an inline block,
     * or otherwise replace external and inline children with the blocks converted from the data.
     *
     * Labelled map data fails silently if no child possesses a matching id.
     */
    override fun merge(data: Any, blockIdentifier: String): BlockStrategy {
        return when {
            // Labelled maps go only to the first matching child, which is replaced at its index;
            // with no match the copy keeps the children unchanged.
            data is Map<*,*> && data["label"] != null -> {
                children.toMutableList().apply {
                    children.find { it.matches(blockIdentifier) }?.let {
                        this[indexOf(it)] = it.merge(data, blockIdentifier)
                    }
                }.asSequence().let { this.copy(children = it) }
            }

            data is InlineBlockInfo -> children.toMutableList().apply {
                // External children are replaced by at most one item; a null mapping result just
                // removes them.
                removeAll(ExternalBlockFilter)
                BlockItemMapper.toInlineBlockItem(data, shouldShowUserInitials)?.let { add(it) }
            }.asSequence().let { this.copy(children = it) }

            else -> MapperProvider.runCatching {
                // Any conversion failure yields an empty list, so external and nested inline
                // children are still removed and nothing is added.
                objectMapper().convertValue<List<InlineBlockInfo>>(data, InlineBlockListType())
            }.getOrNull().orEmpty().let { update ->
                children.toMutableList().apply {
                    removeAll(ExcludedBlockFilter)
                    removeAll(NestedStrategyFilter)
                    addAll(update.mapNotNull { BlockItemMapper.toInlineBlockItem(it, shouldShowUserInitials) })
                }.asSequence().let { this.copy(children = it) }
            }
        }
    }

    private fun copy(children: Sequence<BlockStrategy> = this.children) =
            InlineBlockStrategy(children, this.id, this.action, this.shouldShowUserInitials)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InlineBlockStrategy) {
            return false
        }
        if (children != other.children) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (action != other.action) {
            return false
        }
        return shouldShowUserInitials == other.shouldShowUserInitials
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal instances hash alike.
        var result = children.hashCode()
        result = result * 31 + id.hashCode()
        result = result * 31 + (action?.hashCode() ?: 0)
        result = result * 31 + if (shouldShowUserInitials) 1 else 0
        return result
    }

    override fun toString(): String =
            "InlineBlock(data=$children, id=$id, action=$action, shouldShowUserInitials=$shouldShowUserInitials)"
}
