/*
 * Asks for an account's invitation token to be revoked and reports each network result to an
 * optional callback. Each call pairs every emitted result with that call's callback and binds the
 * paired stream, with the given lifecycle owner, to one shared observer.
 */
package app

import androidx.lifecycle.LifecycleOwner
import common.EventRepository
import common.TokenRevocation
import o.AppLog
import o.LiveDataObserver
import o.ServiceLocator
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult

class InvitationTokenRevoker private constructor(
    private val lifecycleOwner: LifecycleOwner,
    eventRepository: EventRepository
) : TokenRevocation.Revoker {

    /**
     * The observer is built on first use and shared by all revocations, so it holds no callback
     * itself; each callback travels inside its pair.
     */
    private val revokeStatus: Lazy<LiveDataObserver<Pair<TokenRevocation.Callback?, NetworkResult<*>>>> = lazy {
        LiveDataObserver { (callback, revokeStatus) ->
            when (revokeStatus) {
                is NetworkResult.Loading -> AppLog.debug("revoking invitation token...")
                is NetworkResult.Success -> callback?.onRevokeSuccess()
                is NetworkResult.Error -> {
                    // A failure is logged before the callback sees it, so a null callback still
                    // leaves a log entry.
                    AppLog.error(revokeStatus.exception)
                    callback?.onRevokeError(revokeStatus.httpCode)
                }
            }
        }
    }

    constructor(
        lifecycle: LifecycleOwner
    ) : this(lifecycle, ServiceLocator.eventRepository())

    override fun revokeInvitation(account: DBAccount, callback: TokenRevocation.Callback?) {
        val data = AccountDataModelProvider
            .accountDataModel()
            .revokeTokenInvitation(account.token ?: "")

        // Each result is paired with the callback so the observer can report it.
        val mapper = ValueMapper<NetworkResult<*>, Pair<TokenRevocation.Callback?, NetworkResult<*>>> { callback to it }
        val mapped = MutableEventLiveData<NetworkResult<*>, Pair<TokenRevocation.Callback?, NetworkResult<*>>>()
        mapped.observe(data, MappingObserver(mapped, mapper))
        mapped.bind(lifecycleOwner, revokeStatus.value)
    }
}
