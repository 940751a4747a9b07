/*
 * Listens for a finger only while the dialog is resumed: onResume starts
 * FingerprintManager.authenticate with a fresh CancellationSignal, and onPause cancels it.
 * FingerprintAuthCallback is given the icon, the hint and this dialog. Success is passed on to
 * FingerprintPresenter, which reaches the parent fragment through getParentView.
 */
package com.prirero.android.lock.app.fingerprint

import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.FingerprintPresenter
import com.infiniti.meetings.R
import common.FingerprintContract
import o.FingerprintAuthCallback
import o.LockRepository

/** Unlocks with a finger over the lock screen, its parent; cancel or the code button go back to the code. */
class FingerprintDialog : DialogFragment(), FingerprintContract.DialogView, FingerprintAuthCallback.AuthCallback {
    private var presenter: FingerprintContract.Presenter? = null
    /**
     * Must be set through setCryptoObject before onResume to be used; when it is null,
     * authentication runs without one.
     */
    private var cryptoObject: FingerprintManager.CryptoObject? = null
    private var cancellation: CancellationSignal? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fingerprint_dialog, container, false)
        view.findViewById<View>(R.id.cancel)!!.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.use_master_button)!!.setOnClickListener { dismiss() }
        presenter = FingerprintPresenter(LockRepository.getInstance(), this)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Without the service nothing listens, and only the buttons close the dialog.
        val sensor = requireContext().getSystemService(FingerprintManager::class.java) ?: return
        val view = requireView()
        // A new signal each time, since a cancelled CancellationSignal stays cancelled.
        val signal = CancellationSignal()
        cancellation = signal
        sensor.authenticate(cryptoObject, signal, 0, FingerprintAuthCallback(sensor,
            view.findViewById<ImageView>(R.id.fingerprintIcon), view.findViewById<TextView>(R.id.fingerprintHint), this, 0), null)
    }

    override fun onPause() {
        // Cancelled before super.onPause, so the sensor stops as soon as the dialog leaves the
        // foreground.
        cancellation?.cancel()
        super.onPause()
    }

    override fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject?) {
        this.cryptoObject = cryptoObject
    }

    override fun hide() {
        dismiss()
    }

    /**
     * Null when the dialog was shown from an activity rather than from a fragment.
     */
    override fun getParentView(): Any? = parentFragment

    override fun onAuthenticated() {
        presenter?.onAuthenticated()
    }

    /**
     * An error leaves the dialog open.
     */
    override fun onError() {}

    fun show(manager: FragmentManager) {
        // One fixed tag, so the manager can find the shown dialog by it.
        show(manager, "fingerprint_dialog")
    }

    companion object {
        @JvmStatic
        fun newInstance(): FingerprintDialog = FingerprintDialog()
    }
}
