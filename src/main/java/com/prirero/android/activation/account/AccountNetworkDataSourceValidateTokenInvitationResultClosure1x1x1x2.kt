/*
 * Wraps the data source's failed-validation handler as a function from a raw response to a
 * ServiceErrorInfo, which may be null.
 */
package com.prirero.android.activation.account

import com.prirero.android.dto.ServiceErrorInfo
import okhttp3.Response

internal class AccountNetworkDataSourceValidateTokenInvitationResultClosure1x1x1x2(private val dataSource: AccountNetworkDataSource) : (Response) -> ServiceErrorInfo? {
    override fun invoke(response: Response): ServiceErrorInfo? = dataSource.handleFailedTokenValidation(response)
}
