/*
 * Signs an account in against the test backend to obtain a real invitation token, then has
 * InvitationTokenRevoker revoke it twice through a callback that records outcomes. The first call
 * must succeed and the second must report HTTP 404, showing the backend keeps the token revoked.
 */
package app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.infiniti.meetings.AppRunner
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import common.TokenRevocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An account's invitation token revoked at the backend, as a logout revokes it. */
@RunWith(RobolectricTestRunner::class)
class InvitationTokenRevokerTest {
    /**
     * Outcomes in arrival order: revoked, or error followed by the HTTP code.
     */
    private val results = mutableListOf<String>()

    private val owner = object : LifecycleOwner {
        // Held in RESUMED so observers tied to it receive values at once.
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private val callback = object : TokenRevocation.Callback {
        override fun onRevokeSuccess() { results += "revoked" }
        override fun onRevokeError(httpCode: Int?) { results += "error $httpCode" }
    }

    @Test
    fun aSignedInAccountsTokenIsRevokedOnce() {
        val accounts = AppRunner.backend().accounts()
        accounts.addAccount("ann@example.org", "Secret-42")
        val signIn = AccountDataModelProvider.accountDataModel().signIn("ann@example.org", "Secret-42", "brand", "meet")
        // An empty observer keeps the LiveData active so the sign-in runs and its value updates.
        signIn.observeForever {}
        AppRunner.waitUntil { signIn.value is NetworkResult.Success }
        val token = ((signIn.value as NetworkResult.Success).data as DsInvitationTokenResponse).token
        // The account is built locally around the signed-in token.
        val account = DBAccount("ann", DBAccount.Type.AccountLogin, token = token)

        val revoker = InvitationTokenRevoker(owner)
        revoker.revokeInvitation(account, callback)
        AppRunner.waitUntil { results.isNotEmpty() }
        // The second revocation starts only after the first result, which fixes the order in
        // results.
        revoker.revokeInvitation(account, callback)
        AppRunner.waitUntil { results.size == 2 }

        // The already-revoked token gets 404, passed through to onRevokeError.
        assertEquals(listOf("revoked", "error 404"), results)
        assertTrue(accounts.isRevoked(token))
    }
}
