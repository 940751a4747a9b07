package com.prirero.android.fragments.agenda

import android.graphics.Color
import android.media.AudioTrack
import android.widget.ExpandableListView
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.withContext
import o.AppLogger
import o.ClassResolver
import com.prirero.android.models.agenda.MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1
import o.ServiceLocator
import o.SpanEventMapper
import o.SpanEventMapperClosure27
import o.MustacheHelper
import java.util.HashMap

/**
 * Custom [PagingSource] implementation responsible to handle loading of session results
 * based on provided query, either from offline data or from the remote backend.
 */
internal class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any>,
    private val isInOfflineMode: Boolean,
    private val repository: SpanEventMapper = ServiceLocator.spanEventMapper(),
    private val renderValues: RenderValues = RenderValues()
) : PagingSource<Map<String, Any>, BaseAgendaRowInfo>() {

    /**
     * Any exception here, including an empty page, becomes a generic LoadResult.Error after
     * logging, so callers never see the underlying cause.
     */
    override suspend fun load(
        params: LoadParams<Map<String, Any>>
    ): LoadResult<Map<String, Any>, BaseAgendaRowInfo> =
        try {
            // A null key means the initial load, which starts from the page map given to the
            // constructor.
            val page = params.key ?: firstPage
            val response = buildRequest(page)
            // An empty result is treated as a failure rather than the end of the list, so an empty
            // first page shows as an error.
            if (response.isEmpty()) {
                throw IllegalStateException("Empty list.")
            }

            val lastElement = response.lastOrNull()

            // Paging only goes forward: the next key comes from the last row's nextPage, and a
            // null there ends loading.
            LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = lastElement?.nextPage
            )
        } catch (e: Exception) {
            AppLogger.error(e)
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }

    /**
     * Build network request based on application state by choosing its query based on offline or online state.
     *
     * @param params page key parameters.
     *
     */
    private suspend fun buildRequest(params: Map<String, Any>): List<BaseAgendaRowInfo> {
        var result: List<BaseAgendaRowInfo> = listOf()
        // Before the event is initialized this returns an empty list, which load then turns into
        // an error.
        if (!repository.hasEvent()) return result
        val event = repository.event
        val agendaNavDoc = agendaProvider.agendaNavDoc
        val dataSource = agendaNavDoc.dataSource

        /*
        * If * OfflineMode * is enabled, only local data will be used, without calling backend api. */
        if (isInOfflineMode) {
            (event.offlineAgenda["agendaSessions"]!! as Map<String, Any?>)
                .filter { entry: Map.Entry<String, Any?> ->
                    (entry.key).toInt() == (params["start"]!! as Int)
                }.let {
                    // Offline pages are matched by converting each offlineAgenda key to an Int and
                    // comparing it with the page's "start". A non-numeric key or a missing "start"
                    // throws, and when no key matches, first() throws NoSuchElementException.
                    // Every one of these ends up as a load error.
                    result = ObjectMapperFactory.getObjectMapper().convertValue(
                        it.values.first()!! as List<*>,
                        MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1()
                    )
                    return result
                }
        }

        // Using JS query from Agenda doc
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val jsQuery = getRenderedString(dataSource.jsPath)

        // The query engine URL is built by a reflectively resolved helper
        val queryEngineUrl: String = try {
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassResolver.resolve(
                1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                (Color.argb(0, 0, 0, 0) + 31499).toChar(),
                ExpandableListView.getPackedPositionType(0L) + 32
            ) as Class<*>).getMethod(
                "RemoteActionCompatParcelizer", String::class.java, String::class.java,
                String::class.java
            ).invoke(null, nodeUrl, eid, jsQuery) as String
        } catch (e: Throwable) {
            // Method.invoke wraps anything thrown by the target in InvocationTargetException, so
            // the cause is rethrown to surface the real error.
            throw e.cause ?: e
        }

        // 1. Render headers
        val renderedHeaders = getRenderedHeaders(dataSource)

        // 2. Render params
        val localParams = HashMap(agendaNavDoc.dataSource.params).apply {
            // The whole page key map goes in as "page", and search and filters are only added when
            // the provider has them. Keys from the doc's params with these names are overwritten.
            put("page", params)
            agendaProvider.searchText?.let { search ->
                put("search", search)
            }
            agendaProvider.filters?.let { filters ->
                put("filters", filters)
            }
        }
        // Rendering runs before buildQueryParams, so templates in both keys and values are
        // resolved first.
        val renderedParams = repository.buildRequestParams(getRenderedParams(localParams))

        // 3. Get network results
        val networkResult: NetworkResult<*> = withContext(
            repository.dispatcher,
            SpanEventMapperClosure27(repository, queryEngineUrl, renderedParams, renderedHeaders)
        )

        // Success data must be a map holding a non-null "response". Otherwise the cast or the !!
        // throws, which load reports as an error.
        when (networkResult) {
            is NetworkResult.Success<*> -> {
                result = ObjectMapperFactory.getObjectMapper().convertValue(
                    (networkResult.data as Map<*, *>)["response"]!!,
                    MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1()
                )
            }
            is NetworkResult.Error -> throw networkResult.exception
            else -> throw IllegalStateException("Impossible to parse query")
        }
        return result
    }

    /**
     * Get rendered string from provided string template.
     */
    private fun getRenderedString(templateString: String): String =
        MustacheHelper.render(templateString, renderValues)

    /**
     * Get rendered headers of the provided data source.
     *
     * @param dataSource as a doc data source value that holds info about headers.
     *
     * @return header key/value pair map where both keys and values are rendered.
     */
    fun getRenderedHeaders(
        dataSource: DataSource
    ): Map<String, String> {
        // When two header keys render to the same string, the later entry replaces the earlier
        // one.
        return HashMap<String, String>().apply {
            (dataSource.sourceHeaders ?: emptyMap()).forEach { entry ->
                put(
                    MustacheHelper.render(entry.key, renderValues),
                    MustacheHelper.render(entry.value, renderValues)
                )
            }
        }
    }

    /**
     * Renders keys and values of the provided parameters.
     *
     * @param params basic parameters that need to be rendered.
     */
    fun getRenderedParams(params: Map<String, Any?>): Map<String, Any?> =
        MustacheHelper.renderMap(params, renderValues)

    /**
     * Refresh is not supported, so no refresh key is provided.
     *
     * @param state get current PagingState.
     *
     * @return always null.
     */
    override fun getRefreshKey(state: PagingState<Map<String, Any>, BaseAgendaRowInfo>): Map<String, Any>? = null
}
