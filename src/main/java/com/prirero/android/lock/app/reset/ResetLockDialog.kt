/*
 * Stateless confirm dialog. OK reaches the lock screen only through parentFragment, so the dialog
 * must be shown with a ShowLockFragment's child fragment manager. Cancel only dismisses.
 */
package com.prirero.android.lock.app.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.infiniti.meetings.R
import com.prirero.android.lock.app.show.ShowLockFragment

/** Asks whether to mail a reset code for a forgotten passcode; OK has the lock screen, its parent, send it. */
class ResetLockDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.reset_app_lock_dialog, container, false)
        view.findViewById<View>(R.id.cancel)!!.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.ok)!!.setOnClickListener {
            (parentFragment as? ShowLockFragment)?.sendResetEmailTap()
            // Dismisses in every case; with any other parent, or none, the tap sends nothing.
            dismiss()
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(): ResetLockDialog = ResetLockDialog()
    }
}
