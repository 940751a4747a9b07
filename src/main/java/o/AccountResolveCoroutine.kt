/*
 * Resolves an invitation code inside a coroutine. The invitation is loaded on the dispatcher
 * supplied by ServiceLocator.spanEventMapper(). A successful result attaches the returned account
 * and hands ShowEventListAction to that call.
 */
package o

import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AccountResolveCoroutine(
    private val invitationCode: String,
    private val resolver: AccountLoginPresenterImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = ServiceLocator.spanEventMapper()
        val requestResult = withContext(context.dispatcher, LoadInvitationAction(invitationCode, context))
        // Any result other than NetworkResult.Success is ignored: nothing is attached and no error
        // is shown.
        if (requestResult is NetworkResult.Success) {
            // The payload is cast; any other data type throws ClassCastException.
            val response = requestResult.data as InvitationResponse
            context.attachAccount(response.account, invitationCode, ShowEventListAction(resolver, response))
        }
    }

}
