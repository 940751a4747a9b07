package app

import com.prirero.android.domain.db.dto.DBAccount

/** Revoking an account's invitation token, and the answer to it. */
interface TokenRevocation {
    interface Revoker {
        fun revokeInvitation(account: DBAccount, callback: Callback?)
    }

    interface Callback {
        fun onRevokeSuccess()

        /** [errorCode] is the HTTP status of the failed request, null when none came. */
        fun onRevokeError(errorCode: Int?)
    }
}
