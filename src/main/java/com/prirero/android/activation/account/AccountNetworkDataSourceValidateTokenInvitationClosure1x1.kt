/*
 * Runs a token-validation request as a suspend lambda. It posts Loading to the shared LiveData,
 * then switches to the data source's IO dispatcher, where
 * AccountNetworkDataSourceValidateTokenInvitationClosure1x1x1 builds the result, and finally posts
 * that result back.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import common.RemoteUrlLoader
import androidx.lifecycle.MutableLiveData

/**
 * used to make request for the token
 * */
internal class AccountNetworkDataSourceValidateTokenInvitationClosure1x1(
    private val writer: MutableLiveData<NetworkResult<DsInvitationTokenResponse>>,
    private val source: AccountNetworkDataSource,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val emailPinRequestData: EmailPinRequestData,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // signal that loading has started
        writer.postValue(NetworkResult.Loading)
        // the request itself runs on the IO dispatcher
        val result = withContext(
            source.ioDispatcher,
            AccountNetworkDataSourceValidateTokenInvitationClosure1x1x1(
                source,
                remoteUrlLoader,
                emailPinRequestData,
                pageIndex
            )
        )
        // postValue can be called from any thread and delivers on the main thread; if the result
        // arrives before Loading is dispatched, observers may see only the result.
        writer.postValue(result)
    }
}
