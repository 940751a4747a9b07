/*
 * Asks the user to confirm removing an event; OK passes the event to the view model's
 * removeEventClicked, and Cancel only closes the dialog. Title, message and button texts come from
 * the localizer by key, with an alert icon.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import o.ServiceLocator
import androidx.appcompat.app.AlertDialog

/**
 * Constructor arguments are not saved in the fragment state: rebuilt by the system after recreation
 * (without them), this dialog closes instead of showing.
 */
class RemoveInstalledEventDialog(
    private val viewModel: EventListViewModel? = null,
    private val event: PrireRoEvent? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning showsDialog off before dismiss keeps the fragment from building a dialog, so the
        // !! calls in the OK handler are not reached with missing values.
        if (viewModel == null || event == null) { showsDialog = false; dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val trHelper = ServiceLocator.localizer()
        // requireActivity throws if the fragment is not attached.
        val builder = AlertDialog.Builder(requireActivity())
            .setCancelable(true)
            .setPositiveButton(
                trHelper.translate("general.ok"),
                { _, _ -> viewModel!!.removeEventClicked(event!!) },
            )
            .setNegativeButton(trHelper.translate("general.cancel"), null)
            .setTitle(trHelper.translate("eventslist.alertdeletion.title"))
            .setMessage(trHelper.translate("eventslist.alertdeletion.message"))
            .setIcon(R.drawable.alert)
        return builder.create()
    }
}
