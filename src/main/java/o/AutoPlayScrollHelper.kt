/*
 * Attach scrollListener to a RecyclerView; each time scrolling goes idle it calls updatePlayback.
 * updatePlayback reads the visible position range from a LinearLayoutManager or a single-span
 * StaggeredGridLayoutManager and picks the first visible view holder that is Playable and reports
 * isPlayable(). It stops the previous holder and starts the new one, tracked weakly through
 * currentPlayable. PlaybackManager's repository must be set up beforehand or an
 * IllegalStateException is thrown, and a muted repository skips all of this work.
 */
package o

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference

// Starts the first playable visible item once scrolling settles and stops the previous one.
class AutoPlayScrollHelper {

    /**
     * Held weakly, so get() can return null once the holder is collected, and null then compares
     * unequal to any newly found playable.
     */
    var currentPlayable: WeakReference<Playable?> = WeakReference(null)
    /**
     * Reused buffer for the staggered-grid position queries, allocated with spanCount entries on
     * first use.
     */
    private lateinit var spanIndices: IntArray

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updatePlayback(recyclerView)
            }
        }
    }

    fun updatePlayback(recyclerView: RecyclerView) {
        val repository = PlaybackManager.instance?.repository
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        // While muted, the current item is neither stopped nor started.
        if (repository.isMuted) {
            return
        }

        val layoutManager = recyclerView.layoutManager ?: return
        var firstVisiblePosition = -1
        var lastVisiblePosition = -1

        if (layoutManager is LinearLayoutManager) {
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // Only single-span staggered grids are handled.
            if (layoutManager.spanCount == 1) {
                if (!::spanIndices.isInitialized) {
                    spanIndices = IntArray(layoutManager.spanCount)
                }
                // Each query fills one entry per span, so with a single span the first entry is
                // the whole answer; an empty result falls back to -1.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(spanIndices).firstOrNull() ?: -1
                lastVisiblePosition = layoutManager.findLastVisibleItemPositions(spanIndices).firstOrNull() ?: -1
            }
        }

        // Positions stay -1 for multi-span grids, other layout managers, or an empty list, so
        // nothing changes.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0 || lastVisiblePosition < firstVisiblePosition) {
            return
        }

        var playableView: Playable? = null

        for (i in firstVisiblePosition..lastVisiblePosition) {
            // Positions without a laid-out holder give null and are skipped by the type check.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder is Playable && viewHolder.isPlayable()) {
                playableView = viewHolder
                break
            }
        }

        // For example, with A current and B found, A is stopped and B is started. The safe call
        // yields null when no playable was found (or when start() itself returns null), and then
        // the repository's track is cleared and updateTrack() is called.
        if (currentPlayable.get() != playableView) {
            currentPlayable.get()?.stop()
            currentPlayable = WeakReference(playableView)
            if (currentPlayable.get()?.start() == null) {
                val currentRepository = PlaybackManager.instance?.repository
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                currentRepository.currentTrack = null
                currentRepository.updateTrack()
            }
        } else if (currentPlayable.get() == playableView && playableView?.isStopped() == true) {
            // The same holder is still the first playable but reports stopped, so it is restarted
            // without calling stop() first.
            currentPlayable.get()?.start()
        }
    }
}
