/*
 * Shows an agenda as a pager with one page per calendar day, kept in step with a day picker.
 * onCreateView gives the pager adapter this fragment as its AgendaProvider, links swipes to the
 * picker and starts loading the calendar from the nav doc's source loader. Each loaded calendar is
 * stored, backs the provider's days and indices, refills the picker and tells the adapter the nav
 * is ready. Filters chosen on the filter screen come back through the back stack entry's saved
 * state and reload the source loader, as a reload trigger does.
 */
package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.prirero.android.adapters.AgendaViewPagerAdapter
import com.prirero.android.databinding.FragmentAgendaNavBinding
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.agenda.DayInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.AppComponents
import o.DatadogRumMonitorLambda0

class AgendaNavFragment : NavFragment<AgendaNavDoc, Any>(), AgendaProvider {

    override var searchText: String? = null
    override var filters: Map<String, Any>? = null
    var searchView: SearchView? = null
    var calendarInfo: CalendarInfo? = null
    private var binding: FragmentAgendaNavBinding? = null
    private var pagerAdapter: AgendaViewPagerAdapter? = null

    /**
     * Throws a NullPointerException while the nav doc is unset, so pages may read it only once the
     * fragment has its doc.
     */
    override val agendaNavDoc: AgendaNavDoc
        get() = navDoc!!
    /**
     * Until a calendar loads, these report no indices, zero days and an empty day list.
     */
    override val calendarIndices: List<Map<String, Any>>
        get() = calendarInfo?.indices ?: emptyList()
    override val numberOfDays: Int
        get() = calendarInfo?.days?.size ?: 0
    override val days: List<String>
        get() = calendarInfo?.days ?: emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAgendaNavBinding.inflate(inflater, container, false)
        this.binding = binding
        // The offline-mode flag is read once here, so a change to it applies only when the view is
        // created again.
        pagerAdapter = AgendaViewPagerAdapter(childFragmentManager, this, AppComponents.featureSettings().isOfflineModeEnabled())
        binding.sessionsPager.adapter = pagerAdapter
        // A swipe to another day selects it in the day picker.
        binding.sessionsPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The picker is told its data changed after the index moves, then scrolled so the
                // selected day is in view.
                binding.flCalendar.selectedIndex = position
                binding.flCalendar.adapter?.notifyDataSetChanged()
                binding.flCalendar.scrollToSelected()
            }
        })
        // The offline banner above the calendar
        binding.composeView.setContent { ComposableSingletons.lambda_1(currentComposer, 0) }
        // Loading starts only after pagerAdapter is set, because each loaded calendar calls its
        // onNavReady.
        loadCalendarFromDs()
        // The filter screen hands the chosen filters back through this entry's saved state.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<ArrayList<FilterCategory>>(AgendaFiltersFragment.FILTERS_CATEGORY_ARG)
            ?.observe(viewLifecycleOwner, ::onFiltersChosen)
        return binding.root
    }

    /** The selected options' values by category label narrow the sessions; with none selected there are no filters. */
    private fun onFiltersChosen(categories: List<FilterCategory>) {
        // For each category this keeps the values of its selected options, with null options
        // counting as none. It drops categories left empty and yields null when nothing remains.
        // Example: Track with a selected and b unselected, plus Room with nothing selected, gives
        // {Track=[a]}.
        filters = categories.associate { it.label to it.options.orEmpty().filter { option -> option.isSelected }.map { option -> option.value } }
            .filterValues { it.isNotEmpty() }.takeIf { it.isNotEmpty() }
        narrowResults()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are dropped with the view, and onCalendarLoaded returns early when the binding is
        // gone.
        binding = null
        pagerAdapter = null
    }

    private fun loadCalendarFromDs() {
        val sourceLoader = navDoc?.sourceLoader ?: return
        // Collection runs in the view's lifecycle scope, so it ends with the view; every calendar
        // the loader emits, including after a reload, goes to onCalendarLoaded.
        viewLifecycleOwner.lifecycleScope.launch {
            sourceLoader.load<CalendarInfo>(isHome)
                .catch { handleCalendarLoadError(this, it) }
                .collect { onCalendarLoaded(it) }
        }
    }

    private fun onCalendarLoaded(calendar: CalendarInfo) {
        // Stored before the binding check, so the provider's days stay current even with no view.
        calendarInfo = calendar
        val binding = binding ?: return
        binding.loadingProgressBar.visibility = View.GONE
        binding.noDataDescription.visibility = if (calendar.days.isEmpty()) View.VISIBLE else View.GONE
        // The day picker shows each calendar day (its text as the date); picking one shows its page.
        binding.flCalendar.selectedIndex = binding.sessionsPager.currentItem
        // The selection comes from the pager's current page, so refilling the picker after a
        // reload matches the day on screen.
        binding.flCalendar.setDays(calendar.days.map { DayInfo(it, "", true) })
        binding.flCalendar.setListener(object : DatadogRumMonitorLambda0.OnDayPickedListener {
            override fun onDayPicked(dayIndex: Int) {
                binding.sessionsPager.currentItem = dayIndex
            }
        })
        pagerAdapter?.onNavReady()
    }

    fun narrowResults() {
        navDoc?.sourceLoader?.reload()
    }

    override fun onReloadTriggered() {
        navDoc?.sourceLoader?.reload()
    }
}
