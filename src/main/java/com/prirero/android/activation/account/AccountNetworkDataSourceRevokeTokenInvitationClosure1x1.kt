package com.prirero.android.activation.account

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import common.RemoteUrlLoader
import androidx.lifecycle.MutableLiveData

/**
 * Revokes the invitation token and publishes the result
 *
 * @param command Command to receive result
 * @param dataSource data source that performs the request
 * @param remoteUrlLoader RemoteUrlLoader
 * @param token token to revoke
 */
internal class AccountNetworkDataSourceRevokeTokenInvitationClosure1x1(
    private val command: MutableLiveData<NetworkResult<DsPublicLoginExtraResponse>>,
    private val dataSource: AccountNetworkDataSource,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val token: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Receivers of command first see Loading and then exactly one final result; no exception
     * handling exists here, so any failure must come back as a value from the inner closure.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        command.postValue(NetworkResult.Loading)
        // The request runs on the data source's IO dispatcher, and this call suspends until it
        // returns, so the second write always follows the first.
        val revokeResult = withContext(
            dataSource.ioDispatcher,
            AccountNetworkDataSourceRevokeTokenInvitationClosure1x1x1(dataSource, remoteUrlLoader, token)
        )
        command.postValue(revokeResult)
    }
}
