package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import common.FeedLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import o.AppLogger

/**
 * Transform all session into paginated lists for each day of the feed<br/>
 */
internal class SessionsNavFragmentOnCreateViewClosure1x2x1(
    private val fragment: SessionsNavFragment,
    private val sessions: List<Map<String, Any?>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Load errors are logged and swallowed by catch, so the list holds whatever rows were
        // emitted before the failure, possibly none.
        val sessionList = FeedLoader(fragment.navDoc!! as RenderableNavDoc, sessions) // Transform into Session Data List via FeedLoader
            .asFlow(Dispatchers.IO) // Run on the IO dispatcher
            .catch { error -> AppLogger.error(error) } // catch possible error
            .toList() // Convert the flow to a list

        // Store the loaded session data
        fragment.addSessionsInList(sessionList)

        // Both casts assume navDoc is non-null and is both a RenderableNavDoc and a
        // SessionsNavDoc; otherwise this throws.
        val paginationTemplates = (fragment.navDoc!! as SessionsNavDoc).renderInfo.paginationTemplates

        // Create paginated list of sessions. One list for each day
        val sessionPagesList = SessionsNavFragment.SessionPageBuilder(
            sessionList,
            paginationTemplates.title
        ).build()

        // Load the session pages
        if (sessionPagesList != null) {
            // Update sessionPages to have reference to the session data
            fragment.addInSessionPagesList(sessionPagesList)

            // Scroll to the current day
            fragment.slideToCurrentDay(paginationTemplates)
            // With day pages built, the empty message is hidden and content shown.
            fragment.navView?.getBinding()?.apply {
                if (emptyMessage != null)
                    emptyMessage.visibility = View.GONE
            }
            fragment.navView?.showContent()
        }
        // An empty input shows the empty message and hides the loading state; pages, if any were built, stay visible.
        if (sessions.isEmpty()) {
            fragment.navView?.getBinding()?.apply {
                if (emptyMessage != null)
                    emptyMessage.visibility = View.VISIBLE
            }
            fragment.navView?.hideLoading()
        } else {
            // With sessions present, header, list and footer are hidden, even when pages were just
            // shown above.
            fragment.navView?.views?.run {
                header.visibility = View.GONE
                list.visibility = View.GONE
                footer.visibility = View.GONE
            }
        }

        // Filter choices are rebuilt after pages are added, using data across all days.
        fragment.loadAndBuildFiltersChoices(true, fragment.allDaysSessionData)
    }
}
