/*
 * Shows one day's sessions in an expandable list whose adapter also filters them. The arguments
 * carry the nav doc, the day's rows and any search or filters set at creation, which are applied
 * once when the view is built. Later changes arrive through a local-broadcast receiver that lives
 * from onCreateView to onDestroyView. Each filtering pass reports back through
 * onFilteringFinished, which swaps the list for the no-data placeholder when nothing matched.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.adapters.listviews.SessionsModelAdapter
import com.prirero.android.databinding.FragmentSessionsListBinding
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * One day of the sessions nav: its sessions grouped under their master sessions. The pager's search and filters reach
 * it by local broadcast ([SEARCH_RECEIVER], [FILTER_RECEIVER]); those set when it is created come as arguments.
 */
class SessionsListFragment : Fragment(), FilteringFinishedListener {

    /**
     * This is null outside the view's lifetime, so onFilteringFinished checks it and does nothing
     * when a result arrives with no view.
     */
    var binding: FragmentSessionsListBinding? = null
    /**
     * It is set in onCreateView; search and filter throw UninitializedPropertyAccessException if
     * they run before that.
     */
    lateinit var adapter: SessionsModelAdapter

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                // The query comes in the search extra and may be null.
                SEARCH_RECEIVER -> search(intent.getStringExtra("search"))
                // A missing filter extra is passed on as null.
                FILTER_RECEIVER -> filter(intent.getSerializableExtra("filter") as FiltersDocument?)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws unless the fragment was given arguments, as newInstance does.
        val args = requireArguments()
        val doc = args.getSerializable(ARG_NAV_DOC) as SessionsNavDoc
        @Suppress("UNCHECKED_CAST")
        val rows = args.getSerializable(ARG_ROWS) as List<BaseRowInfo>
        val binding = FragmentSessionsListBinding.inflate(inflater, container, false)
        this.binding = binding
        adapter = SessionsModelAdapter(this, requireContext(), doc, rows)
        adapter.getFilter().setSearchTemplate(doc.searchTemplate)
        binding.list.setAdapter(adapter as ExpandableListAdapter)
        // Both the spinner and the placeholder start hidden, because the rows are already here and
        // only onFilteringFinished shows the placeholder.
        binding.loadingProgressBar.visibility = View.GONE
        binding.noDataPlaceholderLayout.root.visibility = View.GONE
        // Filtering runs only when there is something to apply. An empty search with no filters
        // leaves every row unfiltered, while filters alone run with the null or empty search.
        val search = args.getString(ARG_SEARCH)
        val filters = args.getSerializable(ARG_FILTERS) as FiltersDocument?
        if (!search.isNullOrEmpty() || filters != null) {
            adapter.getFilter().setSearchText(search)
            adapter.getFilter().setSelectedFilters(filters)
            adapter.getFilter().filter(search)
        }
        // One filter matches both actions, so a single receiver handles both search and filter
        // broadcasts.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter(SEARCH_RECEIVER).apply { addAction(FILTER_RECEIVER) })
        return binding.root
    }

    override fun onDestroyView() {
        // This pairs with the registration in onCreateView, so a recreated view does not leave a
        // second receiver registered.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        binding = null
        super.onDestroyView()
    }

    fun search(query: String?) {
        adapter.getFilter().setSearchText(query)
        adapter.getFilter().filter(query)
    }

    fun filter(filters: FiltersDocument?) {
        adapter.getFilter().setSelectedFilters(filters)
        // The filter runs with a null constraint, and the search text stays whatever setSearchText
        // last stored.
        adapter.getFilter().filter(null)
    }

    /** Nothing left after the search or filters shows the placeholder instead of the list. */
    override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {
        val binding = binding ?: return
        // Either kind of empty result shows the placeholder; any other result shows the list
        // again.
        val nothing = filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS ||
            filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH
        binding.noDataPlaceholderLayout.root.visibility = if (nothing) View.VISIBLE else View.GONE
        binding.list.visibility = if (nothing) View.GONE else View.VISIBLE
    }

    companion object {
        const val SEARCH_RECEIVER = "com.prirero.android.SESSIONS_SEARCH"
        const val FILTER_RECEIVER = "com.prirero.android.SESSIONS_FILTER"
        private const val ARG_NAV_DOC = "nav_doc"
        private const val ARG_ROWS = "rows"
        private const val ARG_SEARCH = "search"
        private const val ARG_FILTERS = "filters"

        @JvmStatic
        fun newInstance(doc: SessionsNavDoc, rows: List<BaseRowInfo>, search: String?, filters: FiltersDocument?) =
            SessionsListFragment().apply {
                // rows is copied into an ArrayList so that bundleOf can store it as a
                // Serializable; a null search or null filters are stored as null.
                arguments = bundleOf(ARG_NAV_DOC to doc, ARG_ROWS to ArrayList(rows), ARG_SEARCH to search, ARG_FILTERS to filters)
            }
    }
}
