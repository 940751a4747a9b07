/*
 * Non-cancelable unlock dialog for the event repository's current event. EventLockPresenter is
 * built in onCreate and checks the code when OK is tapped. It answers through the View methods
 * with an error, hideView or showEventList. setupFingerprint runs on every resume, while both
 * fingerprint methods here do nothing.
 */
package com.prirero.android.lock.event.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.EventLockContract
import app.EventLockManager
import com.infiniti.meetings.R
import com.prirero.android.eventlist.EventListFragment
import o.EventLockPresenter
import o.ServiceLocator

/** Unlocks the event with its lock code, through [EventLockPresenter]. */
class ShowLockFragment : DialogFragment(), EventLockContract.View {
    private lateinit var password: EditText
    private lateinit var presenter: EventLockContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        presenter = EventLockPresenter(EventLockManager, ServiceLocator.eventRepository().event, this)
        // Runs once per fragment instance, not on each resume.
        presenter.loadAttemptsLeft()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_lock, container, false)
        password = view.findViewById<EditText>(R.id.password)!!
        view.findViewById<View>(R.id.ok_button)!!.setOnClickListener {
            presenter.onPasswordEntered(password.text.toString())
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        presenter.setupFingerprint()
    }

    // The fingerprint dialog (lock.app.fingerprint.FingerprintDialog) is missing: the code is the way in.
    override fun showFingerprintDialogOnResume(showMessage: Boolean) {}

    override fun disableFingerprintAuth() {}

    override fun showError(message: String) {
        // The message shows on the single code field.
        password.error = message
    }

    override fun hideView() {
        dismiss()
    }

    override fun showEventList() {
        // Looked up before dismiss removes this fragment; without a parent, the activity's primary
        // navigation fragment is used.
        val host = parentFragment ?: activity?.supportFragmentManager?.primaryNavigationFragment
        dismiss()
        // The event list's back reads this flag to clear the lock's flow first.
        val directions = EventListFragment.newInstance().also { it.arguments.putBoolean("openEventListFromEventLock", true) }
        // With no host found, the dialog still closes but nothing navigates.
        host?.let { NavHostFragment.findNavController(it).navigate(directions) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
