/*
 * Handles the result of a token revocation during logout. Success and error both continue by
 * revoking the activation for the stored fragment and active event; an error also logs its code,
 * which may be null.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.domain.data.model.PrireRoEvent
import o.AppLogger
import common.TokenRevocation as TokenRevoker

class LogoutFunctionExecuteClosure1x2
internal constructor(
    private val function: LogoutFunction,
    private val fragment: Fragment,
    private val activeEvent: PrireRoEvent
) : TokenRevoker.Callback {

    override fun onRevokeSuccess() {
        function.revokeActivation(fragment, activeEvent)
    }

    override fun onRevokeError(errorCode: Int?) {
        AppLogger.log("Revoke invitation token error: " + errorCode)
        function.revokeActivation(fragment, activeEvent)
    }
}
