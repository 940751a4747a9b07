/*
 * Shows a paged list described by the nav document, with a search box and a filter button in the
 * options menu and pull-to-refresh, all of which feed the view model. The view model is built from
 * navDoc, and the adapter is built lazily from the same navDoc with a row-click handler attached.
 * onViewCreated binds the layout, picks a grid or linear layout, listens for filters handed back
 * from the filters screen, and starts coroutines that collect the view model's flows and the
 * adapter's refresh load state. onDestroyView detaches the list and drops the binding, so binding
 * may only be read between these two callbacks.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.infiniti.meetings.R
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.FilterableNavFragment
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import common.KeyboardUtils
import o.ContrastModeProvider
import o.EventTracker
import o.setVisible

class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    private var _binding: FragmentPaginatedListNavBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because the getter force-unwraps
     * _binding.
     */
    internal val binding: FragmentPaginatedListNavBinding
        get() = _binding!!

    private val contrastModeHelper = ContrastModeProvider.getContrastModeHelper()

    /**
     * The factory reads navDoc, so the first access to viewModel must happen once navDoc is
     * available.
     */
    private val viewModel: PaginatedListViewModel by viewModels { PaginatedListViewModel.Factory(navDoc) }

    /**
     * This is a fragment field rather than part of the view, so the same adapter instance is
     * attached again each time the view is recreated.
     */
    private val paginatedListAdapter: PaginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            listener = RowClickHandler(this@PaginatedListNavFrg)
        }
    }
    internal fun getPaginatedListAdapter() = paginatedListAdapter

    override fun providesOptionsMenu() = true
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // When inflateMenu returns null, no search setup, filter setup or tinting happens.
        inflateMenu(R.menu.menu_list_nav)?.let {
            initSearchMenu(it)
            initFiltersMenu(menu)
            Themer.tintMenu(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        menu.findItem(R.id.menu_search)?.apply {
            (actionView as? SearchView)?.let { searchView ->
                Themer.tintSearchView(searchView, ContrastModeColor.Primary)
                // Restores a non-empty query after the menu is rebuilt. The text listener is
                // attached only below, so this submit does not call viewModel.search again.
                // Clearing focus keeps the box expanded without raising the keyboard.
                if (viewModel.query.value.isNotEmpty()) {
                    searchView.setQuery(viewModel.query.value, true)
                    searchView.isIconified = false
                    searchView.clearFocus()
                }
                searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        val tracker = EventTracker.instance
                        val event: Event = SearchEvent(false)
                        // A search event is recorded on each focus gain, but only when the event
                        // is valid and do-not-track is off.
                        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
                            tracker.track(event)
                        }
                    } else {
                        // collapse the search view when it loses focus with an empty query
                        if (searchView.query.isEmpty()) {
                            searchView.isIconified = true
                        }
                    }
                }
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        viewModel.search(query)
                        KeyboardUtils.hideKeyboard(activity)
                        searchView.clearFocus()
                        return true
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        // Runs on every keystroke, so each character typed triggers a new search
                        // in the view model.
                        viewModel.search(newText)
                        // TODO debounce this?
                        return true
                    }
                })
            }
        }
    }

    private fun initFiltersMenu(menu: Menu) {
        menu.findItem(R.id.menu_filtering_trigger).let { menuItem ->
            addFiltersMenu(menuItem)
        }
    }

    private fun addFiltersMenu(filterItem: MenuItem?) {
        filterItem ?: return

        // A filter counts as set only when its value set is non-null and non-empty. For example,
        // {a: [], b: null} gives the unselected icon, while {a: [x]} gives the selected one. The
        // icon is chosen only when the menu is built.
        val anyFilterSet = viewModel.filtersState.value.filters.any { (_, set) -> !set.isNullOrEmpty() }
        filterItem.setIcon(
            if (anyFilterSet) R.drawable.ic_filter_selected else R.drawable.ic_filter_unselected
        )
        Themer.tintMenuItem(filterItem, ContrastModeColor.Primary)
        filterItem.setOnMenuItemClickListener {
            showFilterFragment()
            true
        }
    }

    /**
     * Glide image loads pause while the user drags and resume when scrolling stops. The settling
     * state leaves them as they were.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> Glide.with(requireContext()).resumeRequests()
                RecyclerView.SCROLL_STATE_DRAGGING -> Glide.with(requireContext()).pauseRequests()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentPaginatedListNavBinding.bind(view)) {
            _binding = this
            // Nothing is restyled in the default appearance, because themeUIForContrastMode
            // returns early in that case.
            themeUIForContrastMode(binnding = this)

            // One pull both asks the back end for fresh data and invalidates the data source,
            // through two separate view model streams.
            refreshLayout.setOnRefreshListener {
                // TODO: fix logic to avoid tryEmit + use proper image refresh
                viewModel.refreshRequests.tryEmit(true) /* request a load from the back-end */
                viewModel.reloadRequests.tryEmit(Unit) /* invalidate the data source. */
            }

            with(list) {
                adapter = getPaginatedListAdapter()
                addOnScrollListener(scrollListener)
                layoutManager =
                    if (navDoc.useGridLayout()) {
                        // Two columns when the nav document asks for a grid.
                        GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                    } else {
                        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
            }

            // the filters screen hands its choices back here
            NavHostFragment.findNavController(this@PaginatedListNavFrg).currentBackStackEntry?.savedStateHandle
                ?.getLiveData<FiltersDocument>(FilterableNavFragment.FILTERS_KEY)?.observe(viewLifecycleOwner, viewModel::filter)

            // launchWhenStarted suspends collection while the view is below the started state.
            // This differs from the clientEvents collector below, which runs whenever the view
            // lifecycle scope is active.
            viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                viewModel.refreshFlow.collect(PaginatedListNavFrgOnViewCreatedClosure3x4(this@PaginatedListNavFrg))
            }

            viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                viewModel.loadingFlow.collect(PaginatedListNavFrgOnViewCreatedClosure4x2(this@PaginatedListNavFrg))
            }
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                // With collectLatest, a handler that is still running is cancelled when a newer
                // client event arrives.
                viewModel.clientEvents.collectLatest(PaginatedListNavFrgOnViewCreatedClosure5x4(this@PaginatedListNavFrg)::emit)
            }
            /**
             * subscribe to the adapter's refresh load state and update the list and the empty state.
             */
            viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                // Only the refresh part of the load state is kept, and repeats are dropped. This
                // means append or prepend changes never call the handler.
                getPaginatedListAdapter().loadStateFlow
                    .map { it.refresh }
                    .distinctUntilChanged()
                    .collectLatest(PaginatedListNavFrgOnViewCreatedClosure6x2(this@PaginatedListNavFrg))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // _binding is still set at this point. Removing the adapter and scroll listener here means
        // the recycled list holds no reference to them once the view is gone.
        with(binding.list) {
            adapter = null
            removeOnScrollListener(scrollListener)
        }
        _binding = null
    }

    /**
     * For example, Error(NoResultsForSearchQuery) hides the list and shows the translated "no
     * results" title. Loading or NotLoading shows the list and hides the title but leaves its last
     * text unchanged.
     */
    internal fun handleLoadState(loadState: LoadState) = with(binding) {
        list.setVisible(loadState !is LoadState.Error)
        noDataLayout.noDataTitle.setVisible(loadState is LoadState.Error)
        if (loadState is LoadState.Error) {
            noDataLayout.noDataTitle.text = when (loadState.error) {
                PaginatedListError.NoResultsForFilters -> trHelper.translate("list_nav.noresults.title")
                PaginatedListError.NoResultsForSearchQuery -> trHelper.translate("list_nav.noresults.title")
                else -> trHelper.translate("list_nav.nocontents.title")
            }
        }
    }

    private fun showFilterFragment() {
        val args = RemoteFiltersFragment.newBundle(navDoc)
        // The filters screen opens with a bundle built from navDoc. Its choice comes back through
        // the FILTERS_KEY saved-state entry observed in onViewCreated.
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_remote_filter, args, null, null)
    }

    internal fun invalidateDataSource() {
        // Asks the adapter to reload its data, which drives a new refresh load state through
        // handleLoadState.
        getPaginatedListAdapter().refresh()
    }

    private fun themeUIForContrastMode(binnding: FragmentPaginatedListNavBinding) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }
        // Restyling uses the contrast colours with an empty style node in place of a JSON style.
        Themer.applyBackground(binnding.list, NullNode.instance, ContrastModeColor.Background4)
        Themer.applyTextStyle(null, binnding.noDataLayout.noDataTitle, NullNode.instance, ContrastModeColor.Foreground1)
    }

    companion object {
        /**
         * Stores the document under "nav_doc", the argument key used to build this fragment.
         */
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc): Bundle = bundleOf("nav_doc" to doc)
    }
}
