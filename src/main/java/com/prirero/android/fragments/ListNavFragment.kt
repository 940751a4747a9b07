package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.models.block.SwipeAction.Direction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.util.concurrent.atomic.AtomicBoolean
import common.DrawableLoader
import common.appScriptsExecutor

/**
 * Swipe directions are decided per row from the row's swipe actions; the zero flags passed to the
 * base class mean no drag and no default swipe.
 */
class SwipeActionsCallback internal constructor(private val fragment: ListNavFragment) :
    ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Each side's background and icon are built once, from the first action that reaches it; later
     * rows with other colours or icons reuse them.
     */
    private val startPrepared = AtomicBoolean(false)
    private var startIcon: Drawable? = null
    private var startBackground: ColorDrawable? = null

    private val endPrepared = AtomicBoolean(false)
    private var endIcon: Drawable? = null
    private var endBackground: ColorDrawable? = null

    private var iconSize: Int? = null
    private var iconMargin: Int? = null

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        super.getSwipeDirs(recyclerView, viewHolder).let { flags ->
            swipeActionsFor(viewHolder)?.also { actions ->
                // Do we have an action for ANY direction?
                actions.firstOrNull { it.direction == Direction.ANY }?.also {
                    // ... if yes, prepare start and end actions
                    prepareEndAction(it.backgroundColor, it.icon, it.iconTint)
                    // An ANY action fills both sides, so a row with ANY shows the same look and
                    // runs the same script whichever way it is swiped.
                    prepareStartAction(it.backgroundColor, it.icon, it.iconTint)
                    // User can swipe to left and right
                    return ItemTouchHelper.LEFT.or(ItemTouchHelper.RIGHT)
                }

                // Without an ANY action, RIGHT and LEFT are added independently; a row with
                // neither keeps the base flags, which are zero here.
                var newFlags = flags

                // Do we have an action for RIGHT direction?
                actions.firstOrNull { it.direction == Direction.RIGHT }?.also {
                    // ... if yes, prepare end action
                    prepareEndAction(it.backgroundColor, it.icon, it.iconTint)
                    // User can swipe to right
                    newFlags = newFlags.or(ItemTouchHelper.RIGHT)
                }

                // Do we have an action for LEFT direction?
                actions.firstOrNull { it.direction == Direction.LEFT }?.also {
                    // ... if yes, prepare start action
                    prepareStartAction(it.backgroundColor, it.icon, it.iconTint)
                    // User can swipe to left
                    newFlags = newFlags.or(ItemTouchHelper.LEFT)
                }

                return newFlags
            }
            // Reached when the row has no position or no swipe actions, so the row cannot be
            // swiped.
            return flags
        }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // Positive dX means the row moves right, uncovering the start edge; zero or negative
        // paints the end side.
        if (dX > 0) {
            // Prepare left/top background
            startBackground?.let {
                // The background grows with the drag: at dX = 120 it spans the first 120 px from
                // the row's left edge.
                it.setBounds(
                    itemView.left,
                    itemView.top,
                    itemView.left + dX.toInt(),
                    itemView.bottom
                )
                it.draw(c)
            }
        } else {
            // Prepare right/bottom background
            endBackground?.let {
                it.setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                it.draw(c)
            }
        }

        // The margin is 8 dp, worked out once and cached; at density 2.0 it is 16 px.
        val preparedIconMargin = iconMargin
            ?: run {
                val densityDpi = Resources.getSystem().displayMetrics.density
                val margin = (8 * densityDpi).toInt()
                iconMargin = margin
                margin
            }

        // The icon stays null until its asynchronous load completes, so early frames draw only the
        // background.
        if (dX > 0) {
            startIcon?.let {
                // Centres the icon vertically: for a 200 px tall row and a 96 px icon, the top is
                // 52 px below the row top.
                val top = itemView.top + ((itemView.bottom - itemView.top - it.intrinsicHeight) / 2)
                val left = itemView.left + preparedIconMargin
                val right = itemView.left + preparedIconMargin + it.intrinsicWidth
                val bottom = top + it.intrinsicHeight
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        } else {
            endIcon?.let {
                val top = itemView.top + ((itemView.bottom - itemView.top - it.intrinsicHeight) / 2)
                val left = itemView.right - preparedIconMargin - it.intrinsicWidth
                val right = itemView.right - preparedIconMargin
                val bottom = top + it.intrinsicHeight
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }

        // The base call runs after painting so the moved row is drawn over the background and
        // icon.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * The row is put back first; a swipe triggers a script, it does not remove the row.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.resetPosition(viewHolder)

        swipeActionsFor(viewHolder)?.also { actions ->
            val appScriptExecutor = appScriptsExecutor()

            // Is there the ANY action? If yes, execute and then return
            actions.firstOrNull { it.direction == Direction.ANY }?.also {
                appScriptExecutor.executeAppScript(it.action) {
                    fragment.onASError()
                }

                // With an ANY action, the direction is ignored and the LEFT and RIGHT actions
                // never run.
                return
            }

            // Decide which action to perform based on direction
            val action = when (direction) {
                ItemTouchHelper.RIGHT -> {
                    actions.firstOrNull { it.direction == Direction.RIGHT }
                }

                else -> {
                    actions.firstOrNull { it.direction == Direction.LEFT }
                }
            }

            action?.also {
                appScriptExecutor.executeAppScript(it.action) {
                    fragment.onASError()
                }
            }
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Pull-to-refresh is disabled while a row is being swiped
        fragment.navView?.binding?.swipeRefresh?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    private fun swipeActionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val position = holder.absoluteAdapterPosition
        val row: BaseRowInfo? = if (RecyclerView.NO_POSITION == position) {
            null
        } else {
            // absoluteAdapterPosition indexes the adapter's visible list, so that list must match
            // what the adapter shows.
            fragment.navView.adapter.visibleList[position]
        }
        return row?.swipeActions
    }

    private fun prepareEndAction(backgroundColor: String, icon: String, iconTint: String) {
        // getAndSet makes the first call win; every later call returns without changes, even with
        // different arguments.
        if (endPrepared.getAndSet(true)) return

        // A colour that cannot be resolved falls back to transparent, leaving the side unpainted.
        endBackground = ColorDrawable(fragment.themeHelper.getColor(backgroundColor, Color.TRANSPARENT))

        val preparedIconSize = iconSize
            ?: run {
                val densityDpi = Resources.getSystem().displayMetrics.density
                // Icons load at 48 dp square; at density 2.0 that is 96 px. The size is shared by
                // both sides.
                val size = (48 * densityDpi).toInt()
                iconSize = size
                size
            }

        // The tint falls back to white when iconTint cannot be resolved.
        val tintColor = fragment.themeHelper.getColor(iconTint, Color.WHITE)
        DrawableLoader.load(icon, fragment.requireContext(), preparedIconSize, preparedIconSize, object :
            DrawableLoader.LoadingCallback() {
            override fun onLoadingComplete(loadedDrawable: Drawable?) {
                super.onLoadingComplete(loadedDrawable)
                // A failed load leaves the icon null, and only the background is drawn on this
                // side.
                loadedDrawable?.setTint(tintColor)
                endIcon = loadedDrawable
            }
        })
    }

    private fun prepareStartAction(backgroundColor: String, icon: String, iconTint: String) {
        // Same once-only rule as the end side, guarded by its own flag.
        if (startPrepared.getAndSet(true)) return

        startBackground = ColorDrawable(fragment.themeHelper.getColor(backgroundColor, Color.TRANSPARENT))

        val preparedIconSize = iconSize
            ?: run {
                val densityDpi = Resources.getSystem().displayMetrics.density
                val size = (48 * densityDpi).toInt()
                iconSize = size
                size
            }

        val tintColor = fragment.themeHelper.getColor(iconTint, Color.WHITE)
        DrawableLoader.load(icon, fragment.requireContext(), preparedIconSize, preparedIconSize, object :
            DrawableLoader.LoadingCallback() {
            override fun onLoadingComplete(loadedDrawable: Drawable?) {
                super.onLoadingComplete(loadedDrawable)
                loadedDrawable?.setTint(tintColor)
                startIcon = loadedDrawable
            }
        })
    }
}
