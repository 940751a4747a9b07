/*
 * Declares listener contracts: a trigger callback, a hideable fingerprint view that takes a crypto
 * object, and float amount updates.
 */
package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment

interface ValueListener {

    interface Callback {

        fun onTriggered()
    }

    interface FingerprintView {

        fun hide()

        fun setCryptoObject(crypto: FingerprintManager.CryptoObject)

        fun getParentView(): Fragment?
    }

    fun update(amount: Float)
}
