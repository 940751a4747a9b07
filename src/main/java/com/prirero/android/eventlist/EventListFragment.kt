/*
 * Builds the event list screen from its binding and ties it to EventListViewModel. The view
 * model's selected event fills the current-event card, and its error messages open error dialogs.
 * Back presses, whether from the system or the toolbar, all go to the view model's
 * handleOnBackPressed. The fragment's arguments carry the search and back flags: Args builds them,
 * and newInstance turns the same flags into navigation directions.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.CoreFragment
import o.AccountsDialog
import o.BackClickListener
import o.ErrorDialogLauncher
import o.Localizer
import org.joda.time.format.DateTimeFormat

/**
 * The installed events and invitations (fragment_events, on EventListViewModel). The selected event shows in the
 * current event card. The other rows (the view model's eventsRowList) are bound by o.EventListAdapter, which is
 * still out: its constructor reads its preference key through a hidden decoder (EventListAdapter.kt:55).
 */
class EventListFragment : CoreFragment() {
    /**
     * Set in onCreateView. onViewCreated and showCurrentEvent both read it, so neither may run
     * before that.
     */
    lateinit var binding: FragmentEventsBinding
    lateinit var viewModel: EventListViewModel
    lateinit var accountsButton: MenuItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider keeps one view model per fragment, so the view model outlives a
        // recreated view; the factory also receives the fragment's arguments.
        viewModel = ViewModelProvider(this, EventListViewModel.Factory(this, arguments))[EventListViewModel::class.java]
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and the
        // latest value arrives again when it is recreated.
        viewModel.selectedEvent.observe(viewLifecycleOwner) { showCurrentEvent(it) }
        viewModel.errorMessages.observe(viewLifecycleOwner) {
            // Only the error's code and translation key are passed; the last two arguments are
            // always null.
            ErrorDialogLauncher.showErrorDialog(childFragmentManager, it.code, it.translationKey, null, null)
        }
        // The toolbar's accounts button lists the accounts and installed events, each with its trash button.
        accountsButton = binding.eventsToolbar.menu.add(Localizer.translate("accounts.title"))
            .setOnMenuItemClickListener { AccountsDialog(viewModel, requireContext()).show(); true }
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While it is
        // registered it replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.handleOnBackPressed(this@EventListFragment)
        }
        // Opened with its back button (from the activation page), the toolbar's back goes back as the system back does.
        if (arguments?.getBoolean(Args.IS_BACK_VISIBLE) == true) {
            binding.eventsToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            binding.eventsToolbar.setNavigationOnClickListener(BackClickListener(this))
        }
    }

    private fun showCurrentEvent(event: PrireRoEvent?) {
        // A null event hides the whole card and leaves the old texts in place underneath.
        binding.llCurrentEvent.visibility = if (event == null) View.GONE else View.VISIBLE
        if (event == null) return
        binding.currentEventTitle.text = event.eventName
        val start = event.startDateTime
        val end = event.endDateTime
        // Compared by identity with the UNKNOWN_DATE_TIME marker; if either date is unknown, the
        // text is empty.
        binding.currentEventDates.text =
            if (start === PrireRoEvent.UNKNOWN_DATE_TIME || end === PrireRoEvent.UNKNOWN_DATE_TIME) {
                ""
            } else {
                // Both dates print in the locale's short date style in the event's own time zone,
                // not the device's, joined by " - ".
                val format = DateTimeFormat.shortDate().withZone(event.timeZone)
                format.print(start) + " - " + format.print(end)
            }
        // Reads eventDescription's venue map and takes its city. A missing venue, a venue that is
        // not a map, or a city that is not a string gives an empty string.
        binding.currentEventLocation.text = ((event.eventDescription["venue"] as? Map<*, *>)?.get("city") as? String) ?: ""
    }

    /**
     * The argument keys; buildArguments always sets both flags.
     */
    object Args {
        const val IS_SEARCH_VISIBLE = "is_search_visible"
        const val IS_BACK_VISIBLE = "is_back_visible"

        @JvmStatic
        fun buildArguments(isSearchVisible: Boolean, isBackVisible: Boolean): Bundle =
            bundleOf(IS_SEARCH_VISIBLE to isSearchVisible, IS_BACK_VISIBLE to isBackVisible)
    }

    companion object {
        /** The toolbar back button's click (o.BackClickListener). */
        @JvmStatic
        fun navigateBack(fragment: EventListFragment) {
            // Uses the same view model handler as the system back, so both back routes behave
            // alike.
            fragment.viewModel.handleOnBackPressed(fragment)
        }

        /** The move to the event list, whose search and back button show as asked. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(isSearchVisible: Boolean = false, isBackVisible: Boolean = false): NavDirections =
            EventListNavDirections(isSearchVisible, isBackVisible)
    }
}
