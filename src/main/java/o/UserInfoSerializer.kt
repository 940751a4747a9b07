package o

import com.prirero.android.domain.db.dto.DBAccount

// Reads and saves account information.
interface UserInfoSerializer {
    val isReady: Boolean

    /**
     * The current account info, if any.
     */
    fun current(): ContentOwner?

    fun load(id: Long): Any?

    fun save(
        id: Long,
        flow: Long,
        type: Int,
    )

    /**
     * Receives an account together with a listener
     * for the result of revoking its tokens.
     */
    interface Writer {
        // revokeReader receives the outcome of revoking this account's tokens.
        fun onAccount(
            account: DBAccount,
            revokeReader: Reader,
        )
    }

    /**
     * Notified once an account's tokens were revoked
     * or revoking them failed.
     */
    interface Reader {
        fun onRevokeSuccess()

        /**
         * errorCode is null when no specific code is available.
         */
        fun onRevokeError(errorCode: Int?)
    }

    fun findAccount(id: Long): Any?

    fun nextId(id: Long): Long

    /**
     * Mutable setting read and written by callers; the implementation decides where it is stored.
     */
    var isSyncEnabled: Boolean
}
