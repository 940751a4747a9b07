/*
 * Runs three password calls (reset, change and strength check) as network requests and exposes
 * each outcome as LiveData of NetworkResult. Each public call builds a Request from a parameter
 * map through the supplied RemoteUrlLoader. It executes that request on the I/O dispatcher inside
 * NetworkScope.scope and hands the Response to handleResponse with a closure bound to this
 * instance. Observers first receive Loading, then one Success or Error. The parse helpers map a
 * response body onto the matching response type.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.NetworkScope
import common.RemoteUrlLoader
import common.ResultLiveData
import o.AccountApi
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class PasswordNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountApi(uiDispatcher, ioDispatcher), PasswordDataSource {

    override fun resetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        // The LiveData is returned at once while the launched coroutine fills it later, so callers
        // must observe it rather than read its value straight away.
        return ResultLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>().apply {
            NetworkScope.scope.launch {
                // Loading is posted before the request is built, so observers see it even when
                // building the request fails.
                postResult(NetworkResult.Loading)
                postResult(
                    withContext(ioDispatcher) {
                        // Declared outside try so the catch can report a status code. If execute
                        // throws, response stays null and Error carries a null code. If
                        // handleResponse throws after a reply arrives, Error carries that reply's
                        // code.
                        var response: Response? = null
                        try {
                            response = RemoteUrlLoader.execute(buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding))
                            NetworkResult.Success(
                                response.handleResponse(PasswordNetworkDataSourceResetPasswordClosure1x1x1x1(this@PasswordNetworkDataSource)
                                )
                            )
                        } catch (e: Throwable) {
                            // Catches any Throwable, so build, transport and parsing failures all
                            // reach the observer as Error instead of escaping the coroutine.
                            NetworkResult.Error(e, response?.code)
                        }
                    }
                )
            }
        }
    }

    /**
     * Follows the same Loading, then Success or Error flow as resetPassword, sending the token and
     * new password as parameters.
     */
    override fun changePassword(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        return ResultLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>().apply {
            NetworkScope.scope.launch {
                postResult(NetworkResult.Loading)
                postResult(
                    withContext(ioDispatcher) {
                        var response: Response? = null
                        try {
                            response = RemoteUrlLoader.execute(buildChangePassword(remoteUrlLoader, token, newPassword))
                            NetworkResult.Success(
                                response.handleResponse(PasswordNetworkDataSourceChangePasswordClosure1x1x1x1(this@PasswordNetworkDataSource)
                                )
                            )
                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    }
                )
            }
        }
    }

    /**
     * Follows the same flow as resetPassword; only the password is sent.
     */
    override fun checkPasswordStrength(
        remoteUrlLoader: RemoteUrlLoader,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        return ResultLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>().apply {
            NetworkScope.scope.launch {
                postResult(NetworkResult.Loading)
                postResult(
                    withContext(ioDispatcher) {
                        var response: Response? = null
                        try {
                            response = RemoteUrlLoader.execute(buildCheckPasswordStrength(remoteUrlLoader, password))
                            NetworkResult.Success(
                                response.handleResponse(PasswordNetworkDataSourceCheckPasswordStrengthClosure1x1x1x1(this@PasswordNetworkDataSource)
                                )
                            )
                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    }
                )
            }
        }
    }

    /**
     * The declared IOException comes from request creation. It is caught by the calling method's
     * catch and posted as Error with a null code.
     */
    @Throws(IOException::class)
    fun buildResetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): Request {
        // mutableMapOf keeps insertion order, so the parameters are passed as email, branding,
        // scheme even though the arguments arrive with scheme before branding.
        val params = mutableMapOf<String, String>()
        params["email"] = email
        params["branding"] = appBranding
        params["scheme"] = appSchemeId
        return remoteUrlLoader.createRequest(params)
    }

    @Throws(IOException::class)
    fun buildChangePassword(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): Request {
        // Holds exactly two keys, token and newPassword; createRequest receives nothing else.
        val params = mutableMapOf<String, String>()
        params["token"] = token
        params["newPassword"] = newPassword
        return remoteUrlLoader.createRequest(params)
    }

    @Throws(IOException::class)
    fun buildCheckPasswordStrength(
        remoteUrlLoader: RemoteUrlLoader,
        password: String
    ): Request {
        // A single key is sent, so an empty password is still passed through unchanged.
        val params = mutableMapOf<String, String>()
        params["password"] = password
        return remoteUrlLoader.createRequest(params)
    }

    /**
     * Reads the whole body into memory with bytes() and maps it to the target class. Any read or
     * mapping failure is thrown to the caller.
     */
    @Throws(IOException::class)
    internal fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse =
        ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            DsAccountLoginRecoveryResponse::class.java
        )

    /**
     * Same approach as above, targeting the strength-check response type.
     */
    @Throws(IOException::class)
    internal fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse =
        ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            DsAccountLoginPasswordCheckResponse::class.java
        )

    /**
     * Same approach as above, targeting the password-recovery response type returned by
     * resetPassword.
     */
    @Throws(IOException::class)
    internal fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse =
        ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            DsAccountLoginPasswordRecoveryResponse::class.java
        )

}
