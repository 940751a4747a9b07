/*
 * Adds per-item swipe actions to the fragment's RecyclerView list. getSwipeDirs reads the item's
 * SwipeAction list and enables the matching directions. On first use per side, it also builds a
 * background color and starts an icon load whose listener writes startIcon or endIcon back into
 * this object. onChildDraw paints that background and icon under the moving row. onSwiped resets
 * the row and runs the chosen action's script through AppScriptsExecutorProvider. Styling is
 * loaded only once per side for the life of this callback, so later items reuse the first styled
 * action's colors and icon.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction

import java.util.concurrent.atomic.AtomicBoolean

import o.AppScriptsExecutorProvider
import app.ImageLoader
import common.NavView

/**
 * Drag and swipe directions passed to the base are both 0, so only items that have swipe actions
 * become swipeable.
 */
class SwipeActionCallback internal constructor(private val fragment: BlocksListNavFragment) : ItemTouchHelper.SimpleCallback(0, 0) {
	private var startBackground: ColorDrawable? = null
	private var endBackground: ColorDrawable? = null
	var startIcon: Drawable? = null
	var endIcon: Drawable? = null
	/**
	 * getAndSet(true) lets only the first load request per side through; every later call finds
	 * true and skips.
	 */
	private val startIconRequested = AtomicBoolean(false)
	private val endIconRequested = AtomicBoolean(false)
	/**
	 * 8 dp and 48 dp converted with the system density, e.g. 16 px and 96 px at density 2.0.
	 * iconSize is only the requested load size, because drawing uses the drawable's intrinsic
	 * size.
	 */
	private val iconPadding: Int = (8 * Resources.getSystem().displayMetrics.density).toInt()
	private val iconSize: Int = (48 * Resources.getSystem().displayMetrics.density).toInt()

	override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
		super.onSelectedChanged(viewHolder, actionState)
		val navView: NavView? = fragment.navView
		// Disables the content view while the state is a swipe and re-enables it for every other
		// state, including idle after release.
		navView?.getContentView()?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
	}

	override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
		var ret = super.getSwipeDirs(recyclerView, viewHolder)
		// Items without MultipleActionBlockData or swipe actions keep the base value of 0, so they
		// cannot be swiped.
		val actions = actionsFor(viewHolder) ?: return ret
		//load background and ask for action directions by actions list
		actions.firstOrNull { swipeAction -> swipeAction.direction == SwipeAction.Direction.ANY }?.let {
			// An ANY action styles both sides and enables both directions. Because each side loads
			// only once, a RIGHT or LEFT action found later cannot restyle a side that ANY already
			// claimed.
			loadEndSwipe(it.backgroundColor, it.icon, it.iconTint)
			loadStartSwipe(it.backgroundColor, it.icon, it.iconTint)
			ret = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
		}
		actions.firstOrNull { swipeAction -> swipeAction.direction == SwipeAction.Direction.RIGHT }?.let {
			loadStartSwipe(it.backgroundColor, it.icon, it.iconTint)
			// OR keeps the bits already set, e.g. ANY plus RIGHT still yields LEFT|RIGHT.
			ret = ret or ItemTouchHelper.RIGHT
		}
		actions.firstOrNull { swipeAction -> swipeAction.direction == SwipeAction.Direction.LEFT }?.let {
			loadEndSwipe(it.backgroundColor, it.icon, it.iconTint)
			ret = ret or ItemTouchHelper.LEFT
		}
		return ret
	}

	override fun onChildDraw(
		c: Canvas,
		recyclerView: RecyclerView,
		viewHolder: RecyclerView.ViewHolder,
		dX: Float,
		dY: Float,
		actionState: Int,
		isCurrentlyActive: Boolean,
	) {
		val itemView = viewHolder.itemView
		// Positive dX means the row is moving right, so the start background fills the strip it
		// uncovers, e.g. dX 120 on a row at left 0 fills x 0..120.
		if (dX > 0) {
			startBackground?.apply {
				setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
				draw(c)
			}
		} else {
			endBackground?.apply {
				// Negative dX gives a strip at the right edge, e.g. right 1080 and dX -200 give
				// 880..1080. A dX of 0 also lands here and produces an empty rectangle.
				setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
				draw(c)
			}
		}
		if (dX > 0) {
			startIcon?.let {
				val itemHeight = itemView.bottom - itemView.top
				val left = itemView.left + iconPadding
				val right = left + it.intrinsicWidth
				// Centers the icon vertically, e.g. a 200 px row at top 400 with a 96 px icon
				// gives top 400 + 52 = 452.
				val top = itemView.top + (itemHeight - it.intrinsicHeight) / 2
				val bottom = top + it.intrinsicHeight
				it.setBounds(left, top, right, bottom)
				it.draw(c)
			}
		} else {
			endIcon?.let {
				val itemHeight = itemView.bottom - itemView.top
				val right = itemView.right - iconPadding
				val left = right - it.intrinsicWidth
				val top = itemView.top + (itemHeight - it.intrinsicHeight) / 2
				val bottom = top + it.intrinsicHeight
				it.setBounds(left, top, right, bottom)
				it.draw(c)
			}
		}
		// super applies dX and dY as the item view's translation, which is what actually moves the
		// row.
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
	}

	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
		// resetPosition is called before the lookup, so it runs even when no action matches.
		fragment.resetPosition(viewHolder)

		val actions = actionsFor(viewHolder) ?: return
		val executor = AppScriptsExecutorProvider()
		// An ANY action wins regardless of swipe direction and reports failures through
		// OnErrorCallback. Only when none exists does the direction-specific branch run.
		actions.firstOrNull { swipeAction -> swipeAction.direction == SwipeAction.Direction.ANY }?.also { all ->
			executor.executeAppScript(all.action, errorCallback = OnErrorCallback(fragment))
		} ?: run {
			// Every direction other than RIGHT is treated as LEFT, which covers the only two
			// directions getSwipeDirs enables.
			val action = if (direction == ItemTouchHelper.RIGHT) {
				//first right swipe
				actions.firstOrNull { swipeAction -> swipeAction.direction == SwipeAction.Direction.RIGHT }
			} else {
				//first left swipe
				actions.firstOrNull { swipeAction -> swipeAction.direction == SwipeAction.Direction.LEFT }
			}
			// If no action matches the direction, nothing runs.
			action?.also {
				executor.executeAppScript(it.action, errorCallback = FallbackErrorCallback(fragment))
			}
		}
	}

	private fun actionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
		// NO_POSITION means the holder has no adapter position. The method then returns null, and
		// both callers fall back to their defaults.
		val position = holder.absoluteAdapterPosition
		val item = if (position == RecyclerView.NO_POSITION) null else fragment.adapter.list[position]
		// Only items whose embedded data is MultipleActionBlockData carry swipe actions; any other
		// item yields null.
		return (item?.embeddedBlockData as? MultipleActionBlockData<*>)?.swipeActions
	}

	private fun loadEndSwipe(backgroundColor: String, icon: String, iconTint: String) {
		if (!endIconRequested.getAndSet(true)) {
			// 0 (transparent) and white are the defaults passed to parseColor for the background
			// and the tint.
			endBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, 0))
			val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)
			// The icon arrives through EndIconLoadTarget; until then onChildDraw draws the
			// background without an icon.
			ImageLoader.preload(icon, fragment.requireContext(), iconSize, iconSize, EndIconLoadTarget(tint, this))
		}
	}

	private fun loadStartSwipe(backgroundColor: String, icon: String, iconTint: String) {
		if (!startIconRequested.getAndSet(true)) {
			// Same one-time flow as loadEndSwipe, but for the start side, whose icon arrives
			// through StartIconLoadTarget.
			startBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, 0))
			val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)
			ImageLoader.preload(icon, fragment.requireContext(), iconSize, iconSize, StartIconLoadTarget(tint, this))
		}
	}

	/**
	 * Drag stays off because the drag directions passed to the base are 0; returning false reports
	 * that no move happened.
	 */
	override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
		// Not implemented
		return false
	}
}
