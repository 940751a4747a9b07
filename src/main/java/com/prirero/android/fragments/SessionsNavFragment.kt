/*
 * Loads the sessions of the doc's source into a day-by-day pager. onCreateView builds the
 * presenter and its pager adapter, then starts loading in the view's lifecycle scope. FeedLoader
 * turns every list the source emits into rows on the IO dispatcher. The rows are kept in
 * allDaysSessionData for the filter choices and grouped by SessionPageBuilder into pages for the
 * pager, or the no-data view is shown when there are none. A reload broadcast asks the source
 * loader to reload, and SessionType maps a session's agenda_type or row render type to one of
 * three kinds.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.infiniti.meetings.R
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import common.FeedLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import o.AppLogger
import o.MustacheHelper
import o.SessionsNavPresenter

/** The sessions of the doc's source, a page per day (the pagination key), each a list of its sessions. */
class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsNavPresenter>() {

    /** Every day's sessions, in the source's order. */
    val allDaysSessionData: MutableList<BaseRowInfo> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_sessions_nav)
        SessionsNavPresenter(this, navDoc, view).apply {
            adapter = SessionsViewPagerAdapter(childFragmentManager, requireContext(), navDoc)
            setUpPager()
        }
        // Loading starts after the pager is set up, since each result's pages go to navView's
        // pager adapter.
        loadSessions()
        return view
    }

    override fun setNavMenu() {
        // super clears the toolbar menu and adds the doc's actions; the list menu is inflated
        // after that, so its items are added beside the actions rather than wiped.
        super.setNavMenu()
        // Without a toolbar there are no search or filter items.
        val menu = inflateMenu(R.menu.menu_list_nav) ?: return
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
        menu.findItem(R.id.menu_search).isVisible = shouldDisplaySearch()
        (menu.findItem(R.id.menu_search).actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; the list is
            // already filtered as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean = false

            // Every keystroke filters again, so typing ab calls search with a and then with ab.
            override fun onQueryTextChange(newText: String): Boolean = true.also { navView.search(newText) }
        })
    }

    private fun loadSessions() {
        // A doc with no source loader never loads anything.
        val sourceLoader = navDoc.sourceLoader ?: return
        // The collection is tied to the view's lifecycle and is cancelled when the view is
        // destroyed, so showSessions never reaches a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A failing source is logged and ends the flow, and sessions already shown stay.
            sourceLoader.load<List<Map<String, Any?>>>(isHome)
                .catch { error -> AppLogger.error(error) }
                .collect { sessions -> showSessions(sessions) }
        }
    }

    private suspend fun showSessions(sessions: List<Map<String, Any?>>) {
        // If building rows fails, the error is logged and toList keeps the rows made before it.
        val sessionList = FeedLoader(navDoc, sessions).asFlow(Dispatchers.IO)
            .catch { error -> AppLogger.error(error) }
            .toList()
        // Each emission replaces the data: the list is cleared first, so a reload does not append
        // duplicates.
        allDaysSessionData.clear()
        addSessionsInList(sessionList)
        // Pages are rebuilt from the full list each time and titled with the pagination title
        // template.
        val pages = SessionPageBuilder(sessionList, navDoc.renderInfo.paginationTemplates.title).build()
        if (pages != null) {
            addInSessionPagesList(pages)
            navView.attachPager()
        } else {
            // An empty list gives null pages and shows the no-data view.
            navView.updateNoDataView()
        }
        // Loading is hidden whether or not there were pages.
        navView.hideLoading()
        // Filter choices are rebuilt from every day's sessions, not only the page shown.
        loadAndBuildFiltersChoices(true, allDaysSessionData)
    }

    fun addSessionsInList(sessions: List<BaseRowInfo>) {
        allDaysSessionData.addAll(sessions)
    }

    fun addInSessionPagesList(pages: List<SessionPage>) {
        // The content description follows the pager's current page after the list changes.
        navView.adapter.updateList(pages)
        navView.updateContentDescription(navView.views.pager.currentItem)
    }

    /** The days' lists are expandable lists in the pager's pages: none to scroll here. */
    override fun getRecyclerView(): RecyclerView? = null

    override fun onReloadTriggered() {
        navDoc.sourceLoader?.reload()
    }

    /** One day's page: its title and its sessions. Pages of the same title are one day. */
    class SessionPage(@JvmField val title: String?, @JvmField val rows: MutableList<BaseRowInfo>) {
        /**
         * Equality and the hash use the title alone, so two pages with one title are equal
         * whatever their rows; a null title hashes to 0.
         */
        override fun equals(other: Any?): Boolean = other is SessionPage && other.title == title

        override fun hashCode(): Int = title.hashCode()
    }

    /**
     * Groups the sessions by their day (their pagination key, `rowId`) in the order the days first come, each page
     * titled by the title template rendered with its first session's values; null when there are no sessions.
     */
    class SessionPageBuilder(private val sessions: List<BaseRowInfo>, private val titleTemplate: String?) {
        fun build(): List<SessionPage>? {
            if (sessions.isEmpty()) return null
            // LinkedHashMap keeps the days in the order of their first session; rowIds A, B, A
            // give page A with the first and third sessions, then page B.
            val days = LinkedHashMap<String?, MutableList<BaseRowInfo>>()
            for (session in sessions) {
                // Rows that are not BaseSessionRowInfo, or that have a null rowId, share the null
                // day.
                days.getOrPut((session as? BaseSessionRowInfo)?.rowId) { mutableListOf() }.add(session)
            }
            // With no template the titles are null; otherwise the day's first row supplies the
            // values.
            return days.values.map { rows ->
                val title = titleTemplate?.let { MustacheHelper.render(it, rows.first().renderValues) }
                SessionPage(title, rows)
            }
        }
    }

    enum class SessionType(val key: String, val rowRenderType: RowRenderType) {
        Master("master", RowRenderType.MasterSession2Row),
        Regular("regular", RowRenderType.RegularSession2Row),
        Track("track", RowRenderType.TrackSession2Row);

        /**
         * renderKey and label both hold the same value as key.
         */
        @JvmField
        val renderKey: String = key

        val label: String = key

        companion object {
            @JvmStatic
            fun fromAttributes(attributes: Map<String, *>?): SessionType {
                val agendaType = attributes?.get("agenda_type")?.toString()
                // The match against label ignores case, so MASTER gives Master; a null map, a
                // missing agenda_type or an unknown value gives Regular.
                return values().firstOrNull { it.label.equals(agendaType, ignoreCase = true) } ?: Regular
            }

            @JvmStatic
            fun fromRowInfo(rowInfo: RowInfo?): SessionType = fromAttributes(rowInfo?.renderValues)

            @JvmStatic
            fun fromRowRenderType(rowRenderType: RowRenderType?): SessionType = when (rowRenderType) {
                RowRenderType.MasterSessionRow, RowRenderType.MasterSession2Row -> Master
                RowRenderType.TrackSessionRow, RowRenderType.TrackSession2Row -> Track
                else -> Regular
            }
        }
    }
}
