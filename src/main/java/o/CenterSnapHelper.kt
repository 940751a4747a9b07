/*
 * Snaps a RecyclerView to the child view that passes a holder-type check and whose center lies
 * nearest the center of the padded area; on a fling it picks the nearest eligible child on the
 * fling's side. Both finders filter children through isSnapTarget and measure them with the
 * OrientationHelper that getHelper caches. Both finders read the RecyclerView saved by
 * attachToRecyclerView, so that call must come first.
 */
package o

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kotlin.math.abs

/**
 * Snap helper that only snaps to children whose view holders are snap targets.
 */
class CenterSnapHelper : SnapHelper() {

    /**
     * Dereferenced with !! in both finders, which throw if it is still null.
     */
    private var recyclerView: RecyclerView? = null
    private var orientationHelper: OrientationHelper? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The first entry is the child's decorated start, so scrolling by it moves that start edge to
     * coordinate 0; the second entry is always 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: LayoutManager, targetView: View): IntArray =
        intArrayOf(getHelper(layoutManager).getDecoratedStart(targetView), 0)

    override fun findSnapView(layoutManager: LayoutManager?): View? {
        if (layoutManager == null) {
            return null
        }
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        val helper: OrientationHelper = getHelper(layoutManager)
        // Example: start padding 16 and total space 1000 give 516.
        val start: Int = helper.startAfterPadding + helper.totalSpace / 2
        val children = (0 until childCount)
            .mapNotNull { layoutManager.getChildAt(it) }
        var closestView: View? = null
        var closestDistance = Int.MAX_VALUE

        for (child in children) {
            if (isSnapTarget(recyclerView!!.findContainingViewHolder(child))) {
                val childStart: Int = helper.getDecoratedStart(child)
                val childMeasurement: Int = helper.getDecoratedMeasurement(child)
                // Example: a child starting at 400 and 200 wide has its center at 500, 16 away
                // from 516.
                val distance: Int = abs(childStart + childMeasurement / 2 - start)
                // On a tie the earlier child is kept; null is returned when no child qualifies.
                if (distance < closestDistance) {
                    closestDistance = distance
                    closestView = child
                }
            }
        }

        return closestView
    }

    override fun findTargetSnapPosition(layoutManager: LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (layoutManager == null) {
            return NO_POSITION
        }
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return NO_POSITION
        }
        val helper: OrientationHelper = getHelper(layoutManager)
        var leftItem: View? = null
        var rightItem: View? = null
        // The left side keeps the largest offset at or below 0 and the right side the smallest at
        // or above 0, so a child exactly centered becomes both items.
        var leftDistance = Int.MIN_VALUE
        var rightDistance = Int.MAX_VALUE
        val center: Int = helper.startAfterPadding + helper.totalSpace / 2
        val children = (0 until layoutManager.childCount)
            .mapNotNull { layoutManager.getChildAt(it) }
            .filter  { isSnapTarget(recyclerView!!.findContainingViewHolder(it)) }
        for (child in children) {

            val viewCenter: Int = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - center
            if (viewCenter in (leftDistance + 1)..0) {
                leftDistance = viewCenter
                leftItem = child
            }
            if (viewCenter >= 0 && viewCenter < rightDistance) {
                rightDistance = viewCenter
                rightItem = child
            }
        }

        // Zero velocity counts as backward.
        val forwardDirection: Boolean = when {
            layoutManager.canScrollHorizontally() -> velocityX > 0
            else -> velocityY > 0
        }
        if (forwardDirection && rightItem != null) {
            return layoutManager.getPosition(rightItem)
        } else if (!forwardDirection && leftItem != null) {
            return layoutManager.getPosition(leftItem)
        }

        // Reached only when the fling's side has no eligible child, so the step starts from the
        // nearest child on the other side.
        val solution = when {
            forwardDirection -> leftItem
            else -> rightItem
        } ?: return NO_POSITION

        val currentPosition = layoutManager.getPosition(solution)
        // True when the vector toward the last item is negative on either axis, as in a reversed
        // layout, and false when no vector is available.
        val vectorForEnd: Boolean = when (layoutManager) {
            is RecyclerView.SmoothScroller.ScrollVectorProvider -> {
                val vectorProvider: RecyclerView.SmoothScroller.ScrollVectorProvider = layoutManager as RecyclerView.SmoothScroller.ScrollVectorProvider
                val vectorForEnd = vectorProvider.computeScrollVectorForPosition(layoutManager.itemCount - 1)
                if (vectorForEnd != null) {
                    vectorForEnd.x < 0.0f || vectorForEnd.y < 0.0f
                } else {
                    false
                }
            }
            else -> false
        }

        // Example: in a normal layout a forward fling steps +1 from leftItem, and a backward fling
        // steps -1 from rightItem.
        val deltaJump: Int = when {
            vectorForEnd == forwardDirection -> -1
            else -> 1
        }
        val targetPos: Int = currentPosition + deltaJump
        return when {
            // A step before the first item or past the last one yields NO_POSITION.
            targetPos !in 0 until itemCount -> NO_POSITION
            else -> targetPos
        }
    }

    /**
     * A TapViewHolder qualifies only when its state is non-null and not hidden.
     */
    private fun isSnapTarget(holder: ViewHolder?): Boolean = when (holder) {
        is ScrollViewHolder -> true
        is TapViewHolder -> holder.state?.isHidden == false
        else -> false
    }

    /**
     * A helper is built and cached when none exists or when the cached one belongs to another
     * layout manager.
     */
    private fun getHelper(layoutManager: LayoutManager): OrientationHelper {
        return when {
            orientationHelper == null
                || orientationHelper?.layoutManager != layoutManager -> OrientationHelper
                .read(layoutManager)
                .also { orientationHelper = it }
            else -> orientationHelper!!
        }
    }
}
