/*
 * Runs one password-reset request inside a coroutine. It builds the request from the e-mail, the
 * app scheme id and the branding, executes it, and parses the body through the reset-response
 * closure into a Success. Any throwable from building the request, from the call or from parsing
 * becomes an Error. That Error carries the HTTP code when a response had arrived before the
 * failure, and null otherwise.
 */
package com.prirero.android.activation.data

import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

internal class PasswordNetworkDataSourceResetPasswordClosure1x1x1(
    private val source: PasswordNetworkDataSource,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val email: String,
    private val appSchemeId: String,
    private val appBranding: String,
) : suspend (CoroutineScope) -> NetworkResult<DsAccountLoginPasswordRecoveryResponse> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<DsAccountLoginPasswordRecoveryResponse> {
        var response: Response? = null
        return try {
            response = RemoteUrlLoader.execute(source.buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding))
            NetworkResult.Success(with(source) { response.handleResponse(PasswordNetworkDataSourceResetPasswordClosure1x1x1x1(source)) })
        } catch (e: Throwable) {
            NetworkResult.Error(e, response?.code)
        }
    }
}
