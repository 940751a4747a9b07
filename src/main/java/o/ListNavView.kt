/*
 * Builds and drives a nav fragment's list: a plain or grouped adapter is picked from the nav doc's
 * decoration type, attached to the RecyclerView in initList, and then filtered or searched, with
 * the list hidden when nothing is left. initList must run before rows can show, since the adapter
 * is attached only there. A grouped adapter also feeds the fragment's header filters, with a
 * translated "all" entry first that resets them. The progress bar is shown by showLoading and
 * hidden by finishLoading, which setFilters and stopRefreshing both call.
 */
package o

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.databinding.FragmentListNavBinding
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import java.util.LinkedList

/**
 * The list nav's view: the rows of the decorated list with their header filters, pull to refresh
 * and the loading bar of fragment_list_nav.
 */
class ListNavView(fragment: ListNavFragment, navDoc: DecoratedNavDoc, rootView: View) :
    NavView<DecoratedNavDoc, ListNavFragment>(fragment, navDoc, rootView) {

    val binding: FragmentListNavBinding = FragmentListNavBinding.bind(rootView)
    /**
     * Chosen once from the nav doc given at construction; bindNavDoc replaces the doc later but
     * never the adapter.
     */
    val adapter: FilterableListRecyclerAdapter<DecoratedNavDoc> =
        if (navDoc.decorationType == NavFragment.DecorationType.PlainDecoration) FilterableListRecyclerAdapter(navDoc)
        else GroupedListRecyclerAdapter(navDoc)
    /**
     * Set by setOnClearFiltersListener; while null, the no-matching view gets no click action.
     */
    private var onClearFilters: (() -> Unit)? = null
    private val views = Views(rootView, binding.list, binding.swipeRefreshLayout)
    private val statusViews = StatusViews(binding.loadingProgressBar)

    class Views(root: View, val recyclerView: RecyclerView, val swipeRefreshLayout: SwipeRefreshLayout) : Holder(root)

    class StatusViews(val progressView: View)

    override fun getViews(): Views = views

    fun getStatusViews(): StatusViews = statusViews

    fun getListAdapter(): FilterableListRecyclerAdapter<DecoratedNavDoc> = adapter

    fun bindNavDoc(navDoc: DecoratedNavDoc) {
        this.navDoc = navDoc
    }

    fun initList() {
        views.recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        views.recyclerView.adapter = adapter
    }

    fun setOnClearFiltersListener(listener: () -> Unit) {
        onClearFilters = listener
    }

    fun applyFilters(filters: FiltersDocument?) {
        adapter.filter(filters)
        // An empty result after filtering takes the no-matching path, which also wires the
        // clear-filters action; search uses the plain empty view instead.
        if (adapter.itemCount == 0) showNoMatchingItems() else hideEmptyView()
    }

    override fun setFilters(filters: FiltersDocument) {
        applyFilters(filters)
        finishLoading()
    }

    fun search(query: String?) {
        adapter.search(query.orEmpty())
        if (adapter.itemCount == 0) showEmptyView() else hideEmptyView()
    }

    fun selectHeaderFilter(section: String) {
        // A plain adapter has no sections, so header filtering does nothing for it.
        val grouped = adapter as? GroupedListRecyclerAdapter ?: return
        // The "all" entry is matched by its translated text, the same text onItemsAdded puts
        // first; with no translation that entry is "" and the comparison is with null, so "" goes
        // to filterByHeader.
        if (section == Localizer.translate("filters.all")) {
            grouped.resetFilterByHeader()
        } else {
            grouped.filterByHeader(section)
        }
    }

    fun onItemsAdded() {
        val grouped = adapter as? GroupedListRecyclerAdapter
        if (grouped != null && fragment.shouldShowHeaderFilters()) {
            // The sections are copied into a linked list so "all" can go in front without touching
            // the adapter's own list.
            val sections = LinkedList(grouped.sections)
            sections.addFirst(Localizer.translate("filters.all").orEmpty())
            fragment.addHeaderFilters(sections)
            fragment.showHeaderFilters()
        } else {
            fragment.hideHeaderFilters()
        }
    }

    override fun showLoading() {
        statusViews.progressView.visibility = View.VISIBLE
    }

    /**
     * The message and progress value are ignored; only the progress bar is shown.
     */
    override fun showLoading(message: String, progress: Int) {
        showLoading()
    }

    fun finishLoading() {
        statusViews.progressView.visibility = View.GONE
    }

    fun stopRefreshing() {
        views.swipeRefreshLayout.isRefreshing = false
        finishLoading()
    }

    fun clearList() {
        adapter.clear()
        // notifyDataSetChanged makes the RecyclerView rebind all rows after the clear.
        adapter.notifyDataSetChanged()
    }

    /**
     * The empty state is shown only by hiding the RecyclerView; no other view is made visible
     * here.
     */
    fun showEmptyView() {
        views.recyclerView.visibility = View.GONE
    }

    fun hideEmptyView() {
        views.recyclerView.visibility = View.VISIBLE
    }

    fun showNoMatchingItems() {
        showEmptyView()
        // Each call sets a new click listener on the button container, replacing the last one;
        // with no clear-filters listener, nothing is set.
        onClearFilters?.let { clear -> binding.buttonContainer.setOnClickListener { clear() } }
    }
}
