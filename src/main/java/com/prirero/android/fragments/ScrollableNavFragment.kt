/*
 * Scrolls a subclass's list back to its first item whenever a local broadcast reports a tap on the
 * already active bottom navigation item. The receiver is registered in onResume and removed in
 * onPause, so only a resumed fragment reacts.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.NavDoc
import o.AppLogger
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.NavView

abstract class ScrollableNavFragment<ND : NavDoc, V : NavView<*, *>> : NavFragment<ND, V>() {

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(scrollToTopReceiver, intentFilter)
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scrollToTopReceiver)
        super.onPause()
    }

    val scrollToTopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Failures, such as requireContext throwing once the fragment is detached, are
            // reported to the logger instead of crashing inside the receiver.
            try {
                scrollToTop()
            } catch (e: Exception) {
                AppLogger.report(e, "Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    class TopSmoothScroller internal constructor(context: Context) : LinearSmoothScroller(context) {
        // -1 snaps the target item to the start of the list
        override fun getVerticalSnapPreference(): Int {
            return -1
        }
    }

    private fun scrollToTop() {
        val smoothScroller = TopSmoothScroller(requireContext())
        smoothScroller.targetPosition = 0
        // With no RecyclerView or no layout manager, the safe calls skip the scroll and nothing
        // moves.
        getRecyclerView()?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Subclasses supply the list to scroll; returning null makes scrollToTop do nothing.
     */
    protected abstract fun getRecyclerView(): RecyclerView?
}
