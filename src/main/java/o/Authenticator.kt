package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.FragmentManager
import support.StoredSlot

interface Authenticator {

    /**
     * Receives the stored slot and the request together and returns a Long.
     */
    fun authenticate(key: StoredSlot, impact: AuthenticationRequest): Long

    /**
     * Declares no members.
     */
    interface Marker

    interface Callback {

        /**
         * Passes the crypto object to the callback.
         *
         * @param crypto the crypto object.
         */
        fun setCryptoObject(crypto: FingerprintManager.CryptoObject)

        /**
         * Shows it with the given fragment manager.
         *
         * @param fragmentManager the fragment manager used to show it.
         */
        open fun show(fragmentManager: FragmentManager)

    }

}
