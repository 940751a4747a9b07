/*
 * Runs one step of a fling. It turns the change in drag offset since the last call into a slide
 * and records the new offset and item position. It ends the fling by clearing the scrolling state
 * and calling onSettled when there is no current item, when a snap succeeds, or when more than 0.5
 * of the delta went unconsumed.
 */
package o

import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

class SlideOffsetHandler(private val previous: AtomicReference<Float?>, private val slideOffset: SlideOffsetState, private val current: AtomicReference<Float?>, private val coordinator: SnapperLayoutHelper, private val index: Int) : Function1<FlingScope, Unit> {

    override fun invoke(slideBy: FlingScope) {
        // previous must already hold a value before the first call, or the !! throws.
        val delta = (slideBy.dragOffset.value as Number).toFloat() - previous.get()!!
        // This is the part of the delta the slide did not consume: a delta of 10 with 7 consumed
        // leaves 3, which ends the fling.
        val overSlide = delta - slideOffset.slideBy(delta)
        // This is stored only after sliding, so the next delta is measured from this offset.
        previous.set((slideBy.dragOffset.value as Number).toFloat())
        current.set((slideBy.itemIndexFunction.fromVector().invoke(slideBy.itemIndex) as Number).toFloat())
        val currentItem = coordinator.layout.currentItem
        // Stop when there is no current item, a snap back took over, or the delta was not fully consumed
        if (currentItem == null) {
            slideBy.scrollingState.value = false
            slideBy.onSettled()
        } else if (coordinator.trySnap(slideBy, currentItem, index, OnCreatedClosure5x1(slideOffset))) {
            slideBy.scrollingState.value = false
            slideBy.onSettled()
        } else if (abs(overSlide) > 0.5F) {
            slideBy.scrollingState.value = false
            slideBy.onSettled()
        }
    }
}
