/*
 * Draws a divider above each visible agenda row and reserves space for it. The row whose id
 * matches findCurrentOrNextSessionId gets a different drawable, which extends left by bulletSize.
 * onDrawOver and getItemOffsets each ask the adapter for that id on every call, so the marked row
 * follows the clock. With any other adapter type, nothing is drawn and offsets are left at the
 * defaults.
 */
package com.prirero.android.adapters.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.infiniti.meetings.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat

/**
 * Divides agenda with drawable line to draw. Adds extra space for bullet on current session
 */
class AgendaDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerCurrentSession: Drawable =
        ContextCompat.getDrawable(
            context,
            R.drawable.divider_line_agenda_current,
        )!!

    private val divider: Drawable =
        ContextCompat.getDrawable(
            context,
            R.drawable.divider_line_agenda,
        )!!

    /**
     * This width is the leftward extension added in front of the current-session divider.
     */
    private val bulletSize = dividerCurrentSession.intrinsicHeight
    /**
     * This Rect is reused for every child on every frame, so drawing does not allocate.
     */
    private val bounds = Rect()

    private val leftMargin =
        context
            .resources
            .getDimension(R.dimen.agenda_day_margin_left)
            .roundToInt()

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDrawOver(canvas, parent, state)
        val adapter =
            parent.adapter as? AgendaDayRecyclerAdapter ?: return
        canvas.save()

        val left: Int
        val right: Int

        // When padding clips children, drawing is clipped to the padded area. The left edge moves
        // out by the margin, e.g. paddingLeft 48 and leftMargin 16 give left 32.
        if (parent.clipToPadding) {
            left = parent.paddingLeft - leftMargin
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom,
            )
        } else {
            left = 0 + leftMargin
            right = parent.width
        }

        val childCount = parent.childCount
        // The id is computed once per frame rather than once per child.
        val currentSessionId = adapter.findCurrentOrNextSessionId()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            val itemPosition = parent.getChildAdapterPosition(child)

            if (itemPosition != RecyclerView.NO_POSITION) {
                val top =
                    bounds.top + child.translationY.roundToInt()

                val agendaItem = adapter.peek(itemPosition)

                // currentSessionId is a non-null String, so a null item never matches and gets the
                // plain divider.
                if (currentSessionId == agendaItem?.id) {
                    val bottom =
                        top + dividerCurrentSession.intrinsicHeight
                    // Starting left of the row edge makes room for the bullet, e.g. left 32 and
                    // bulletSize 12 start at 20.
                    dividerCurrentSession.setBounds(
                        left - bulletSize,
                        top,
                        right,
                        bottom,
                    )
                    dividerCurrentSession.draw(canvas)
                } else {
                    val bottom =
                        top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
            }
        }

        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter =
            parent.adapter as? AgendaDayRecyclerAdapter ?: return
        val itemPosition =
            parent.getChildAdapterPosition(view)
        val currentSessionId = adapter.findCurrentOrNextSessionId()

        if (itemPosition != RecyclerView.NO_POSITION) {
            val agendaItem = adapter.peek(itemPosition)

            if (currentSessionId == agendaItem?.id) {
                val height = dividerCurrentSession.intrinsicHeight

                // Only half the current divider's height is reserved, e.g. 24 reserves 12. The
                // drawn line is the full 24, so its lower half overlaps the top of the row.
                outRect.set(0, height / 2, 0, 0)
            } else {
                outRect.set(
                    0,
                    divider.intrinsicHeight,
                    0,
                    0,
                )
            }
        }
    }
}
