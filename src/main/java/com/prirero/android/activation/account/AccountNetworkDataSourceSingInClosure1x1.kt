package com.prirero.android.activation.account

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import common.RemoteUrlLoader
import androidx.lifecycle.MutableLiveData
import okhttp3.Response

/**
 * Performs account sign-in request and publishes the result
 *
 * @param command Command to receive result
 * @param dataSource data source that performs the request
 * @param remoteUrlLoader RemoteUrlLoader
 * @param email user email
 * @param password user password
 * @param branding branding of the app
 * @param scheme url scheme
 */
internal class AccountNetworkDataSourceSingInClosure1x1(
    private val command: MutableLiveData<NetworkResult<DsInvitationTokenResponse>>,
    private val dataSource: AccountNetworkDataSource,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val email: String,
    private val password: String,
    private val branding: String,
    private val scheme: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Receivers of command always see Loading first and then exactly one Success or Error, because
     * every throwable inside the block becomes an Error.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        command.postValue(NetworkResult.Loading)
        // Network work is moved to the data source's IO dispatcher, and the final write happens
        // after it completes.
        val signInResult = withContext(dataSource.ioDispatcher) {
            // Declared outside try so the catch can still report the HTTP status when the response
            // arrived but handling it threw.
            var response: Response? = null
            try {
                response = RemoteUrlLoader.execute(
                    dataSource.buildSignInRequest(
                        remoteUrlLoader,
                        email,
                        password,
                        branding,
                        scheme
                    )
                )
                NetworkResult.Success(
                    with(dataSource) { response.handleResponse(
                        AccountNetworkDataSourceSingInClosure1x1x1x1(dataSource)
                    ) }
                )
            } catch (throwable: Throwable) {
                // The status code is null when the failure happened before any response existed,
                // such as a connection error.
                NetworkResult.Error(throwable, response?.code)
            }
        }
        command.postValue(signInResult)
    }
}
