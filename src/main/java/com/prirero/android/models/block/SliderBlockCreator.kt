/*
 * Builds a slider block: a pager whose pages are nested block creators loaded asynchronously from
 * the block data's source loader, with a circle page indicator and optional auto-scrolling.
 * setupBlockView reuses or creates the adapter, attaches it to the pager and indicator, cancels
 * any earlier load, then launches a coroutine that turns the first emitted list of block infos
 * into pages. themeBlockView styles the background and indicator from the block directives. Both
 * methods require viewHolder to be set.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import com.infiniti.meetings.R
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.viewpagerindicator.CirclePageIndicator
import common.AutoScrollViewPager
import o.AppComponents
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class SliderBlockCreator : ContainerBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder>() {

    override fun getBlockData(): SliderBlockData = super.getBlockData() as SliderBlockData

    private var sliderBlockAdapter: SliderBlockAdapter? = null

    private var loadJob: Job? = null

    override fun setupBlockView(): SliderBlockCreator {
        super.setupBlockView()

        val adapter = sliderBlockAdapter
        if (adapter == null) {
            sliderBlockAdapter = SliderBlockAdapter()
        } else {
            // Clears the reused adapter's pages so stale ones are not shown while the new load
            // runs.
            adapter.blockCreators = listOf()
        }

        viewHolder!!.viewPager.adapter = sliderBlockAdapter
        viewHolder!!.pageIndicator.setViewPager(viewHolder!!.viewPager)

        // Cancelling the previous load keeps a slower earlier run from overwriting the pages of
        // this setup.
        loadJob?.cancel()
        loadJob = AppComponents.scope.launch {

            val sourceLoader = pageBlocksSourceLoader
            sourceLoader?.let { sl ->

                sl.consumed.set(false)
                sl.espressoIdlingResource.increment()

                // Only the first emitted list of actions is used to build the pages
                sl.load<List<BlockInfo<*, *>>>(false)?.catch(SliderBlockCreatorSetupBlockViewClosure1x1())?.firstOrNull()?.let { actions ->
                    val nestedBlockCreators = buildNestedBlockCreators(actions, viewHolder!!.viewPager)

                    // Keeps every page alive off screen; four pages give a limit of 3.
                    viewHolder!!.viewPager.offscreenPageLimit = nestedBlockCreators.size - 1
                    // The indicator is shown only for two or more pages, and once GONE it is never
                    // made visible again here.
                    if (viewHolder!!.pageIndicator.visibility != View.GONE && nestedBlockCreators.size > 1) {
                        if (viewHolder!!.pageIndicator.visibility != View.VISIBLE) {
                            viewHolder!!.pageIndicator.visibility = View.VISIBLE
                        }
                    } else {
                        viewHolder!!.pageIndicator.visibility = View.GONE
                    }

                    val pagerLayoutParams = viewHolder!!.pageIndicator.layoutParams
                    // Sizes the indicator to three radii per dot plus horizontal padding; four
                    // pages, radius 5 and padding 10 on each side give 80.
                    pagerLayoutParams.width = CouchTyper.asInt(with(viewHolder!!.pageIndicator) { (nestedBlockCreators.size * radius * 3 + paddingRight + paddingLeft) }, 0)
                    sliderBlockAdapter!!.blockCreators = nestedBlockCreators
                    // The adapter must be notified after its list is replaced, or the pager keeps
                    // showing the old pages.
                    sliderBlockAdapter!!.notifyDataSetChanged()

                    // Auto-sliding runs only when the config sets an interval
                    sliderConfig?.autoSlidingMillis?.let { autoSlidingMillis ->
                        viewHolder!!.viewPager.interval = autoSlidingMillis.toInt()
                        viewHolder!!.viewPager.startAutoScroll()
                    } ?: run {
                        // Stops any auto-scroll left running by an earlier setup whose config had
                        // an interval.
                        viewHolder!!.viewPager.stopAutoScroll()
                    }
                }
            }
        }

        return this
    }

    override fun themeBlockView(): SliderBlockCreator {
        val mainDirective = getBlockDirectives()
        Themer.applyBackground(viewHolder!!.blockView, mainDirective, null)
        // Indicator styling is read from the "page_control" directive.
        Themer.applyPageIndicator("page_control", viewHolder!!.pageIndicator, mainDirective)

        return this
    }

    /**
     * Read from the block data on every access, so it reflects the current data rather than a
     * cached value.
     */
    val pageBlocksSourceLoader: SourceLoader?
        get() = getBlockData().sourceLoader

    val sliderConfig: SliderConfig?
        get() = getBlockData().sliderConfig

    /**
     * The layout must contain both ids with these view types, or the casts fail on construction.
     */
    class SliderBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val viewPager: AutoScrollViewPager = blockView.findViewById<View>(R.id.block_pager) as AutoScrollViewPager
        val pageIndicator: CirclePageIndicator = blockView.findViewById<View>(R.id.block_page_indicator) as CirclePageIndicator
    }
}
