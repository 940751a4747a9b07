/*
 * Holds the list of session pages shown in a pager and builds a list fragment for each page from
 * that page's rows plus the current search text and filters. updateList replaces the pages,
 * addList merges rows into equal pages or appends new ones, and clear empties them; each then
 * calls notifyDataSetChanged. search and filter store their value so fragments created later
 * receive it, and also broadcast it locally so fragments already on screen can react. Exceptions
 * from finishUpdate and from the list updates are logged instead of thrown.
 */
package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import o.AppContextHolder
import o.AppLogger
import o.FilteringIterator
import java.util.Optional
import java.util.function.Consumer
import o.BlockCreatorPredicate
import o.IteratorHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.PagerAdapter2

open class SessionsViewPagerAdapter(fm: FragmentManager, protected var mContext: Context, protected var mNavDoc: SessionsNavDoc) : PagerAdapter2(fm) {

    /**
     * Null until search is called; from then on it is passed to every fragment getItem creates.
     */
    protected var mSearch: String? = null
    /**
     * Set by filter, possibly to null, and passed to each fragment created afterwards.
     */
    protected var mFiltersDocument: FiltersDocument? = null
    /**
     * Public and mutable; addList also changes the rows of pages it already holds in place.
     */
    val sessionPages: MutableList<SessionsNavFragment.SessionPage> = ArrayList()

    override fun getItem(position: Int): SessionsListFragment? {
        // An empty list yields null instead of an index error; a non-empty list still throws for a
        // position out of range.
        if (sessionPages.size == 0) return null
        val rows = sessionPages[position].rows
        return SessionsListFragment.newInstance(mNavDoc, rows, mSearch, mFiltersDocument)
    }

    override fun getCount(): Int = sessionPages.size

    override fun getPageTitle(position: Int): String? = sessionPages[position].title

    // Always report the item as gone so pages are recreated on every data change
    override fun getItemPosition(item: Any): Int = -2

    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            AppLogger.error(e)
        }

    }

    fun search(query: String) {
        mSearch = query
        // The action constant is the one SessionsListFragment listens on, and the query travels
        // under the "search" extra key.
        val it = Intent(SessionsListFragment.SEARCH_RECEIVER)
        it.putExtra("search", query)
        LocalBroadcastManager.getInstance(AppContextHolder.applicationContext).sendBroadcast(it)
    }

    fun filter(filters: FiltersDocument?) {
        mFiltersDocument = filters
        val it = Intent(SessionsListFragment.FILTER_RECEIVER)
        it.putExtra("filter", filters)
        LocalBroadcastManager.getInstance(AppContextHolder.applicationContext).sendBroadcast(it)
    }


    fun updateList(sessions: List<SessionsNavFragment.SessionPage>) {
        try {
            // Clearing and refilling the same list object keeps the reference other code holds to
            // sessionPages valid.
            sessionPages.clear()
            sessionPages.addAll(sessions)
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.error(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    fun addList(sessions: List<SessionsNavFragment.SessionPage>) {
        try {
            // Merge the rows of each page into an equal existing page, or append the page
            for (newPage in sessions) {
                val source = IteratorHolder.of(sessionPages)
                val matchesNewPage = BlockCreatorPredicate<SessionsNavFragment.SessionPage> { oldPage -> newPage == oldPage }
                val filtered = IteratorHolder(source.params, FilteringIterator(source.iterator, matchesNewPage))
                // Only the first equal page is used, so if duplicates exist, later ones never
                // receive rows.
                val firstMatch = if (filtered.iterator.hasNext()) Optional.of(filtered.iterator.next()) else Optional.empty()
                val mergeRows = Consumer<SessionsNavFragment.SessionPage> { oldPage ->
                    oldPage.rows.addAll(newPage.rows)
                }
                // A page appended here joins sessionPages at once, so a later equal page in the
                // same batch merges into it.
                val addPage = Runnable { sessionPages.add(newPage) }
                val existing = firstMatch.orElse(null)
                if (existing != null) {
                    mergeRows.accept(existing)
                    continue
                }
                addPage.run()
            }

            // The adapter is notified once, after the whole batch has been merged.
            notifyDataSetChanged()

        } catch (e: Exception) {
            AppLogger.error(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }

    companion object {
        protected const val TAG = "SessionsViewPagerAdapter"
    }

}
