/*
 * Runs the invitation-token validation request and returns, rather than posts, its outcome as a
 * NetworkResult; the CoroutineScope argument is unused. It builds the request through the data
 * source, executes it, and hands the response to handleResponse with two closures, whose result
 * decides success or error.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import common.RemoteUrlLoader
import okhttp3.Response

/**
 * Validates the invitation token
 *
 * @param dataSource data source that performs the request
 * @param remoteUrlLoader RemoteUrlLoader
 * @param emailPinRequestData data to validate
 * @param pageIndex page index sent with the request
 */
internal class AccountNetworkDataSourceValidateTokenInvitationClosure1x1x1(
    private val dataSource: AccountNetworkDataSource,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val emailPinRequestData: EmailPinRequestData,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> NetworkResult<DsInvitationTokenResponse> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<DsInvitationTokenResponse> {
        // Declared outside try so the catch block can still report the status code; it stays null
        // if execute throws.
        var response: Response? = null
        return try {
            response = RemoteUrlLoader.execute(
                dataSource.buildValidateTokenInvitation(
                    remoteUrlLoader,
                    emailPinRequestData,
                    pageIndex
                )
            )

            // The when below sorts this value as null, a DsInvitationTokenResponse, a
            // ServiceErrorInfo or anything else.
            val validateResult = with(dataSource) { response.handleResponse(
                AccountNetworkDataSourceValidateTokenInvitationResultClosure1x1x1x1(dataSource),
                AccountNetworkDataSourceValidateTokenInvitationResultClosure1x1x1x2(dataSource)
            ) }

            when (validateResult) {
                null -> NetworkResult.Error(Exception(response.message), response.code)

                is DsInvitationTokenResponse -> {
                    NetworkResult.Success(validateResult)
                }
                is ServiceErrorInfo -> {
                    // Service errors report their own text and code instead of the HTTP status.
                    NetworkResult.Error(Exception(validateResult.errorText), validateResult.errorCode)
                }
                else -> {
                    NetworkResult.Error(Exception(response.message), response.code)
                }
            }
        } catch (e: Throwable) {
            // Response is null when the request itself failed, so no code is reported.
            NetworkResult.Error(e, response?.code)
        }
    }
}
