/*
 * Turns a search text and a filter selection into a stream of paged list states. Each change of
 * either state flow starts a new Pager, whose pages come from PageSource. PageSource loads the nav
 * doc's data source with the page number, query and filters, then builds row infos from the rows.
 * flatMapLatest drops the pager of the old query or filters, and each new pager first emits a
 * loading state, then its paging data. Within this class a refresh request only sets the loading
 * flag, and each finished or failed page load clears it again.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import o.PaginatedListViewState
import o.RowInfoBuilder

/**
 * The pages of a paginated list nav doc: each page loads the doc's data source with the page number, the search
 * query and the filters as render values, and its rows become row infos through the doc's row info calculator.
 */
class PaginatedListViewModel(private val navDoc: DecoratedNavDoc) : ViewModel() {

    /**
     * Keys are filter titles. A null value marks a filter with no selection, which the
     * empty-result check treats like an empty set.
     */
    data class FiltersState(val filters: Map<String, Set<String>?> = emptyMap())

    /**
     * Starts empty, so the first pager loads with no search text, and an empty first page then
     * gives NoResultsForFilters or NoData rather than NoResultsForSearchQuery.
     */
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _filtersState = MutableStateFlow(FiltersState())
    val filtersState: StateFlow<FiltersState> = _filtersState.asStateFlow()

    /** A pull to refresh: a load from the back-end, which the spinner shows. */
    val refreshRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Invalidates the pages loaded so far. */
    val reloadRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The same flow object as reloadRequests, so a collector of either one sees each reload.
     */
    val refreshFlow: Flow<Unit> = reloadRequests

    /**
     * Set by each refresh request and cleared after every page load, successful or not, so a
     * spinner bound to loadingFlow stops once the next page arrives or fails.
     */
    private val loading = MutableStateFlow(false)
    val loadingFlow: Flow<Boolean> = loading

    /**
     * combine emits once both flows hold a value, which they do from the start, and again on each
     * change. cachedIn keeps the pages in viewModelScope, so a screen that collects again does not
     * reload them. For example, typing "ab" after "a" emits a loading state and then the pages for
     * "ab".
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val clientEvents: Flow<PaginatedListViewState> =
        combine(_query, _filtersState) { query, filters -> query to filters.filters }
            .flatMapLatest { (query, filters) ->
                Pager(PagingConfig(pageSize = PAGE_SIZE)) { PageSource(query, filters) }.flow.cachedIn(viewModelScope)
                    .map { PaginatedListViewState(loading = false, data = it) }
                    .onStart { emit(PaginatedListViewState(loading = true)) }
            }

    init {
        // Mirrors each refresh request into loading for as long as the view model lives: true
        // shows the spinner, false hides it.
        refreshRequests.onEach { loading.value = it }.launchIn(viewModelScope)
    }

    fun search(query: String) {
        // Setting the same text again does not restart the pager, since a StateFlow skips equal
        // values.
        _query.value = query
    }

    /** The filters screen's choices: each filter's title to the names of its chosen choices. */
    fun filter(filters: FiltersDocument) {
        // Pairs each available filter with the selection at the same index and maps the selected
        // indices to choice names. For example, "Color" with choicesName [red, blue] and selection
        // {1} gives "Color" to {blue}. A null selection gives "Color" to null. If two filters
        // share a title, associate keeps only the later one.
        _filtersState.value = FiltersState(filters.availableFilters.withIndex().associate { (index, filter) ->
            filter.title to filters.selectedFilterChoices[index]?.mapTo(HashSet()) { filter.choicesName[it] }
        })
    }

    /**
     * The Pager factory makes one instance per query and filter pair. Its keys are zero-based page
     * numbers.
     */
    private inner class PageSource(
        private val query: String,
        private val filters: Map<String, Set<String>?>
    ) : PagingSource<Int, BaseRowInfo>() {
        /**
         * The previous page's raw rows, compared with each new page to spot a source that returns
         * the same rows for every page number.
         */
        private var lastRows: List<Map<String, Any?>>? = null

        /**
         * Returning null makes a refresh after invalidation start again from the initial key, page
         * 0.
         */
        override fun getRefreshKey(state: PagingState<Int, BaseRowInfo>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BaseRowInfo> = try {
            // The first load has no key, so it starts at page 0.
            val page = params.key ?: 0
            val values = RenderValues(mapOf("page" to page, "search" to query, "filters" to filters))
            // first() waits for the loader's first emission and ignores any later ones.
            val rows = SourceLoader(navDoc.dataSource, navDoc.id, values)
                .load<List<Map<String, Any?>>>(false).first()
            // Row infos are built on Dispatchers.IO and gathered into a list before the page is
            // returned.
            val infos = RowInfoBuilder<BaseRowInfo>(navDoc, rows).build(Dispatchers.IO).toList()
            loading.value = false
            // An empty first page becomes a typed error. Search text takes precedence over
            // filters, and filters count only when some value is non-empty. For example, query ""
            // with filters {"Color" to {}} gives NoData.
            if (page == 0 && infos.isEmpty()) {
                LoadResult.Error(
                    when {
                        query.isNotEmpty() -> PaginatedListError.NoResultsForSearchQuery
                        filters.values.any { !it.isNullOrEmpty() } -> PaginatedListError.NoResultsForFilters
                        else -> PaginatedListError.NoData
                    }
                )
            } else {
                // A source that ignores the page number gives the same rows again: the list ends there.
                val repeated = rows == lastRows
                lastRows = rows
                // prevKey is null because paging only runs forward from page 0. The next key is
                // page + 1 unless the rows were empty or repeated, which ends the list. For
                // example, page 2 with new rows gives next key 3, while a page 3 equal to page 2
                // gives an empty page and no next key.
                LoadResult.Page(if (repeated) emptyList() else infos, null, if (rows.isEmpty() || repeated) null else page + 1)
            }
        } catch (e: Exception) {
            // Any exception from loading or building rows reaches Paging as an error result, after
            // the spinner is cleared.
            loading.value = false
            LoadResult.Error(e)
        }
    }

    /**
     * Builds the view model with the nav doc its constructor needs. modelClass is not checked.
     */
    class Factory(private val navDoc: DecoratedNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaginatedListViewModel(navDoc) as T
    }

    private companion object {
        /**
         * Only a size hint for PagingConfig: the source sends the page number to the back-end, not
         * this size.
         */
        const val PAGE_SIZE = 20
    }
}
