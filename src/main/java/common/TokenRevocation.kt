/*
 * Revoker starts the revocation and may be given no callback. Callback hears of success, or of an
 * error with an HTTP code that can be null.
 */
package common

import com.prirero.android.domain.db.dto.DBAccount

/** Revoking an account's invitation token at the backend, as a logout does. */
interface TokenRevocation {
    interface Revoker {
        fun revokeInvitation(account: DBAccount, callback: Callback?)
    }

    interface Callback {
        fun onRevokeSuccess()

        fun onRevokeError(httpCode: Int?)
    }
}
