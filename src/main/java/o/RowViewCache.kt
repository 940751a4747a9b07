/*
 * Keeps one inflated ViewGroup per row NavDoc across calls to inflateRows. A cached view is reused
 * by detaching it from its old parent and refilling it with new data. Rows handled in a call are
 * recorded in used, and afterwards the cache keeps only those, so it tracks the rows of the latest
 * call.
 */
package o

import android.text.TextUtils
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class RowViewCache {

    private val cache = HashMap<NavDoc, ViewGroup>()
    /**
     * Filled during one inflateRows call and emptied at its end.
     */
    private val used = HashSet<NavDoc>()

    /**
     * Returns views in row order. Rows without an inflater, or whose loading throws, are left out;
     * the exception is reported and not rethrown.
     */
    fun inflateRows(rows: Collection<RowNavDoc>, data: JsonNode?): ArrayList<ViewGroup> {
        val views = ArrayList<ViewGroup>(rows.size)
        for (rowNavDoc in rows) {
            try {

                val inflater = rowNavDoc.inflater

                var view: ViewGroup? = null

                if (inflater != null) {
                    // A cached row with a "show" value is inflated again
                    if (cache.containsKey(rowNavDoc) && !TextUtils.isEmpty(rowNavDoc.dataSource!!.show)) {
                        cache.remove(rowNavDoc)
                    }

                    if (cache.containsKey(rowNavDoc)) {
                        view = cache[rowNavDoc]
                        (view!!.parent as ViewGroup).removeView(view)
                        inflater.fetchView(data, view)
                    } else {
                        view = inflater.fetchView(data, null)
                        // A fresh view is cached only after fetchView returns, so a failure leaves
                        // the cache unchanged for that row.
                        cache[rowNavDoc] = view
                    }

                    used.add(rowNavDoc)
                }

                if (view != null) views.add(view)
            } catch (e: Exception) {
                AppLogger.report(e, "Unable to load row's view data or inflate it, navDoc: $rowNavDoc")
            }

        }

        // Remove all views that weren't used
        cache.keys.retainAll(used)
        // Emptied so the next call starts tracking from nothing.
        used.clear()
        return views
    }
}
