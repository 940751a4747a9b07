/*
 * Provides a pin source that is also a modifier-local value. onLocalsUpdated reads the enclosing
 * pin source from the locals under the same key that this node provides itself under. pin() adds
 * an entry to the shared PinnedRangeInfo only when that info already holds items, and it pins the
 * parent at the same time. Releasing the handle removes the entry, releases the parent and asks
 * the submitter's remeasurer to remeasure. When the info holds no items, pinning is passed to the
 * parent, or to a no-op handle if there is none.
 */
package o

import android.util.Size
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class BackgroundModifierNode(
    private val quest: QuestionSubmitter,
    private val calledReleasable: PinnedRangeInfo
) : LocalValueProvider,
    LocalValueConsumer,
    PinSource {

    /**
     * This is the same key that onLocalsUpdated reads, so a node's parent is whatever an outer
     * node provides under it.
     */
    override fun key(): ProvidedKey<PinSource> = PinningLocals.parentKey()

    override fun then(other: ContentOwner): ContentOwner =
        ModifierChains.combine(this, other)

    /** Pin source of the enclosing node, read from the modifier locals. */
    internal var parent: PinSource? = null

    override fun pin(): PinSource.Handle {
        val addFocusableChild = calledReleasable
        // A new entry is added only when the list already has at least one; an empty list falls
        // through to the parent.
        return if (addFocusableChild.items.size != 0) {
            object : PinSource.Handle {
                /** The parent is pinned as long as this handle is held. */
                private val parentHandle = parent?.pin()

                private val entry: PinnedRangeInfo.Entry

                init {
                    // The entry records the range's start and end at the moment the handle is
                    // created.
                    val noDelegate = addFocusableChild.start()
                    val noDelegate2 = addFocusableChild.end()
                    entry = PinnedRangeInfo.Entry(noDelegate, noDelegate2)
                    addFocusableChild.items.add(entry)
                }

                override fun release() {
                    val items = addFocusableChild.items
                    // If the entry is no longer in the list, indexOf returns -1 and nothing is
                    // removed.
                    val index = items.indexOf(entry)
                    if (index >= 0) {
                        items.removeAt(index)
                    }

                    // The parent is released only after this node's own entry has been removed.
                    parentHandle?.release()

                    // The holder is read as a state; a null current value skips the forced
                    // remeasure.
                    val noDelegate = (quest.remeasurementHolder as ValueState<*>).current() as Remeasurer?
                    noDelegate?.forceRemeasure()
                }
            }
        } else {
            // emptyHandle's release does nothing, so pinning with no items and no parent has no
            // effect.
            parent?.pin() ?: emptyHandle
        }
    }

    override fun onLocalsUpdated(imageView: LocalReadScope) {
        // A null result means there is no enclosing pin source, and pin() then uses only this
        // node.
        parent = imageView.lookup(PinningLocals.parentKey()) as PinSource?
    }

    /**
     * This is a single element, so the predicate is applied once, to this node.
     */
    override fun all(predicate: Function1<Any?, Any?>): Boolean =
        predicate.invoke(this) as Boolean

    override fun foldIn(initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? =
        operation.invoke(initial, this)

    override fun value(): Any = this

    /** Accepts images whose size is one of the source's sizes; without a source any image is accepted. */
    class SizeFilter {
        @JvmField
        var source: Source? = null
        private var sizes: Set<Size>? = null

        private constructor()

        constructor(source: Source?) {
            this.source = source

            sizes = if (source != null) {
                // Copied into a HashSet so that matches is a hash lookup.
                HashSet<Size>(ArrayList(source.supportedSizes))
            } else {
                Collections.emptySet()
            }
        }

        fun matches(uri: Image?): Boolean {
            if (uri == null) return false
            if (source == null) return true

            val size = Size(uri.width(), uri.height())
            // Matching compares Size by width and height, so a 640x480 image passes only if
            // exactly 640x480 is in the set.
            return sizes!!.contains(size)
        }
    }

    companion object {
        private val emptyHandle = object : PinSource.Handle {
            override fun release() {
            }
        }
    }
}
