/*
 * Shows a list of meeting durations from an injected adapter and reports the tapped item to a
 * listener, then closes. Both the adapter and the listener must be set through their setters
 * before the dialog is created, because their non-null getters use !! and throw on null.
 * onDestroyView drops both references, so a rebuilt view needs them set again.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import o.ServiceLocator
import o.Localizer
import androidx.appcompat.app.AlertDialog

/**
 * The localizer defaults to the one from ServiceLocator and supplies the dialog title.
 */
class DurationSelectDialog(
    val trHelper: Localizer
    = ServiceLocator.localizer()) : DialogFragment() {

    interface DurationSelectDialogListener {
        /**
         * duration is nullable since the item's "duration" value goes through
         * CouchTyper.asIntOrNull; durationText becomes an empty string when "title" is missing.
         */
        fun onDurationSelected(duration: Int?, durationText: String)
    }

    /**
     * Nullable backing field; the getter below throws if it is read while unset.
     */
    private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>? = null
    private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
        get() = _durationsAdapter!!

    fun setDurationsAdapter(adapter: ArrayAdapter<NewMeetingNavUi.DurationItem>) {
        _durationsAdapter = adapter
    }


    private var _durationSelectDialogListener: DurationSelectDialogListener? = null
    private val durationSelectDialogListener: DurationSelectDialogListener
        get() = _durationSelectDialogListener!!

    fun setDurationSelectDialogListener(listener: DurationSelectDialogListener?) {
        _durationSelectDialogListener = listener
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        val builder = AlertDialog.Builder(activity!!)
            .setTitle(trHelper.translate("newmeeting_nav.select_duration"))
            .setCancelable(true)
            .setAdapter(durationsAdapter) { _, which ->
                val item = durationsAdapter.getItem(which)!!
                // The listener is called before dismiss, while the adapter and listener references
                // are still set.
                durationSelectDialogListener.onDurationSelected(
                    CouchTyper.asIntOrNull(item.values["duration"]),
                    item.values["title"]?.toString() ?: ""
                )
                dismiss()
            }

        return builder.create()
    }

    /**
     * Clearing both references before super keeps the dialog from holding the adapter and listener
     * past its view.
     */
    override fun onDestroyView() {
        _durationsAdapter = null
        _durationSelectDialogListener = null
        super.onDestroyView()
    }
}
