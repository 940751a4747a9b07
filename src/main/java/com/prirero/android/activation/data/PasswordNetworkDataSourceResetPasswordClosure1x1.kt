/*
 * Publishes a Loading state, runs the nested recovery closure on the source's IO dispatcher, and
 * then posts whatever NetworkResult it returns. The caller observes progress and the outcome
 * through the same LiveData.
 */
package com.prirero.android.activation.data

import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.MutableLiveData
import common.RemoteUrlLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class PasswordNetworkDataSourceResetPasswordClosure1x1(
    private val command: MutableLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>,
    private val source: PasswordNetworkDataSource,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val email: String,
    private val appSchemeId: String,
    private val appBranding: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        command.postValue(NetworkResult.Loading)

        val result = withContext(
            source.ioDispatcher,
            PasswordNetworkDataSourceResetPasswordClosure1x1x1(
                source,
                remoteUrlLoader,
                email,
                appSchemeId,
                appBranding,
            ),
        )

        // postValue hands the value to the main thread, so it can be called from any thread. If
        // Loading has not been dispatched yet, LiveData delivers only this later value.
        command.postValue(result)
    }
}
