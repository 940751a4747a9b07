/*
 * Draws a centered row of gray dots in a RecyclerView's top padding: one dot for the first item,
 * then one dot for each group of four following items. It then paints a white dot over the group
 * that holds the first visible item. Dot size and spacing come from the system display density.
 * The white dot is drawn only when the layout manager is a grid or linear one.
 */
package ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * A [RecyclerView.ItemDecoration] that draws position indicator dots.
 */
class DotsIndicatorDecoration : RecyclerView.ItemDecoration() {

    /**
     * The value is cut to whole pixels, so 4dp at density 2.625 gives 10.5, which is stored as
     * 10f.
     */
    private val dotRadius = (Resources.getSystem().displayMetrics.density * 4f).toInt().toFloat()

    private var dotSpacing = (Resources.getSystem().displayMetrics.density * 4f).toInt()

    private val dotPaint = Paint().also {
        it.strokeCap = Paint.Cap.ROUND
        it.strokeWidth = (Resources.getSystem().displayMetrics.density * 1f).toInt().toFloat()
        it.style = Paint.Style.FILL
        it.isAntiAlias = true
        it.color = Color.GRAY
    }

    private val highlightPaint = Paint().also {
        it.strokeCap = Paint.Cap.ROUND
        it.strokeWidth = (Resources.getSystem().displayMetrics.density * 1f).toInt().toFloat()
        it.style = Paint.Style.FILL
        it.isAntiAlias = true
        it.color = Color.WHITE
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val itemCount = parent.adapter?.itemCount ?: return
        // Together with the next line this gives 1 + ceil((itemCount-1)/4). For example, 9 items
        // give 2 + 1 = 3 dots and 10 items give 2 + 2 = 4. With zero items, Kotlin's truncating %
        // and / give -1 and 0, so no dots are drawn.
        val blankRows = 1 + min(1, (itemCount - 1) % 4)
        val numDots = (itemCount - 1) / 4 + blankRows
        // With radius 4 and spacing 4, three dots span 3*8 + 2*4 = 32 pixels.
        val dotsWidth = numDots * 2 * dotRadius + dotSpacing * max(0, (numDots - 1))
        val leftMargin = (parent.width - dotsWidth) / 2
        // This places the dots halfway down the top padding.
        val centerYpos = (0 + parent.paddingTop) / 2f
        var centerXpos = leftMargin + dotRadius
        val step = dotRadius * 2 + dotSpacing

        for (i in 0 until numDots) {
            canvas.drawCircle(centerXpos, centerYpos, dotRadius, dotPaint)
            centerXpos += step
        }

        // With any other layout manager the gray dots still appear, but no dot is highlighted.
        val firstVisiblePosition = when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> return
        }

        if (firstVisiblePosition == RecyclerView.NO_POSITION) return

        // Highlighting stops if no view is laid out at that position.
        val firstVisibleItem = parent.layoutManager?.findViewByPosition(firstVisiblePosition) ?: return
        // Position 0 maps to dot 0, positions 1–4 to dot 1 and positions 5–8 to dot 2, matching
        // the grouping used to count the dots.
        val firstVisibleIndex = if (firstVisiblePosition == 0) 0 else 1 + (firstVisiblePosition - 1) / 4
        val left = leftMargin + dotRadius + step * firstVisibleIndex

        // This is drawn after the gray row, so it covers the matching dot.
        canvas.drawCircle(left, centerYpos, dotRadius, highlightPaint)
    }
}
