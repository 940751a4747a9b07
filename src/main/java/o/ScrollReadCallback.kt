/*
 * Handles pointer events for one text selection handle, the start or the end depending on isStart,
 * and writes into a shared TextSelectionManager. Down and drag start mark which handle is active
 * and store its remembered position. Each drag adds the pointer delta to lastOffset and, when a
 * layout job is available, recomputes the selection with the dragged end at the pointer and the
 * other end fixed. Up and drag end clear the handle and position; drag end also re-enables
 * animationMarker and shows a hidden toolbar.
 */
package o

import androidx.compose.foundation.text.Handle
import androidx.compose.ui.platform.TextToolbarStatus

class ScrollReadCallback internal constructor(
    private val scrollScope: TextSelectionManager,
    private val isStart: Boolean
) : MagnifierCallback {
    override fun onCancel() {

    }

    override fun onDown() {
        scrollScope.selection.set(
            if (isStart) Handle.SelectionStart else Handle.SelectionEnd
        )
        scrollScope.state.set(HeightMeasure.of(MultiGroupLayoutModifierNode.remember(scrollScope.offsetFor(isStart))))
    }

    override fun onUp() {
        scrollScope.selection.set(null)
        scrollScope.state.set(null)
    }

    override fun onDragStart(offset: Long) {
        scrollScope.offset =
            MultiGroupLayoutModifierNode.remember(scrollScope.offsetFor(isStart))
        scrollScope.state.set(HeightMeasure.of(scrollScope.offset))

        // Reset the accumulated delta so later drags are measured from the handle's position at
        // drag start.
        scrollScope.lastOffset = HeightMeasure.zero()
        scrollScope.selection.set(if (isStart) Handle.SelectionStart else Handle.SelectionEnd)
        // Kept inactive during the drag; onDragEnd turns it back on.
        scrollScope.animationMarker?.isActive = false
    }

    override fun onDrag(offset: Long) {
        // The pointer position is offset plus this running sum of deltas.
        scrollScope.lastOffset = HeightMeasure.plus(scrollScope.lastOffset, offset)
        scrollScope.animationMarker?.let { target ->
            target.registryState.registry()?.job?.let { scrollHandle ->
                scrollScope.state.set(
                    HeightMeasure.of(
                        HeightMeasure.plus(scrollScope.offset, scrollScope.lastOffset)
                    )
                )

                // The dragged handle follows the pointer; the other end keeps the current selection bound.
                val firstIndex = if (isStart) {
                    // The non-null assertion holds because state was set just above.
                    scrollHandle.layout.indexFor((scrollScope.state.get() as HeightMeasure?)!!.value)
                } else {
                    scrollScope.measurer.mapIndex(TextRanges.start((scrollScope.valueState.get() as FieldValue).selectionRange))
                }

                val targetIndex = if (isStart) {
                    scrollScope.measurer.mapIndex(TextRanges.end((scrollScope.valueState.get() as FieldValue).selectionRange))
                } else {
                    scrollHandle.layout.indexFor((scrollScope.state.get() as HeightMeasure?)!!.value)
                }

                TextSelectionManager.scroll(scrollScope, scrollScope.valueState.get() as FieldValue, firstIndex, targetIndex, isStart, SelectionMode.defaultMode())

            }
        }
        // Runs after every drag event, even when no layout job exists and the selection is left
        // unchanged.
        scrollScope.animationMarker?.isActive = false
    }

    override fun onDragEnd() {
        scrollScope.selection.set(null)
        scrollScope.state.set(null)
        scrollScope.animationMarker?.isActive = true
        // A null toolbarSlots does not equal Hidden, so no toolbar is shown in that case.
        if (scrollScope.toolbarSlots?.status() == TextToolbarStatus.Hidden) {
            scrollScope.showToolbar()
        }
    }
}
