package o

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.databinding.FragmentListNavBinding
import com.prirero.android.fragments.ListNavFragment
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
    val adapter = GroupedListRecyclerAdapter(navDoc)
    private var onClearFilters: (() -> Unit)? = null
    private val views = Views(binding.list, binding.swipeRefreshLayout)
    private val statusViews = StatusViews(binding.loadingProgressBar)

    class Views(val recyclerView: RecyclerView, val swipeRefreshLayout: SwipeRefreshLayout)

    class StatusViews(val progressView: View?)

    fun getViews(): Views = views

    fun getStatusViews(): StatusViews = statusViews

    fun getListAdapter(): GroupedListRecyclerAdapter = adapter

    fun bindNavDoc(navDoc: DecoratedNavDoc) {
        this.navDoc = navDoc
    }

    fun initList() {
        views.recyclerView.layoutManager = LinearLayoutManager(contentView.context)
        views.recyclerView.adapter = adapter
    }

    fun setOnClearFiltersListener(listener: () -> Unit) {
        onClearFilters = listener
    }

    fun applyFilters(filters: FiltersDocument?) {
        adapter.filter(filters)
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
        if (section == Localizer.translate("filters.all")) {
            adapter.resetFilterByHeader()
        } else {
            adapter.filterByHeader(section)
        }
    }

    fun onItemsAdded() {
        if (fragment.shouldShowHeaderFilters()) {
            val sections = LinkedList(adapter.sections)
            sections.addFirst(Localizer.translate("filters.all").orEmpty())
            fragment.addHeaderFilters(sections)
            fragment.showHeaderFilters()
        } else {
            fragment.hideHeaderFilters()
        }
    }

    fun showLoading() {
        statusViews.progressView?.visibility = View.VISIBLE
    }

    override fun showLoading(message: String, progress: Int) {
        showLoading()
    }

    fun finishLoading() {
        statusViews.progressView?.visibility = View.GONE
    }

    fun stopRefreshing() {
        views.swipeRefreshLayout.isRefreshing = false
        finishLoading()
    }

    fun clearList() {
        adapter.clear()
        adapter.notifyDataSetChanged()
    }

    fun showEmptyView() {
        views.recyclerView.visibility = View.GONE
    }

    fun hideEmptyView() {
        views.recyclerView.visibility = View.VISIBLE
    }

    fun showNoMatchingItems() {
        showEmptyView()
        onClearFilters?.let { clear -> binding.buttonContainer.setOnClickListener { clear() } }
    }
}
