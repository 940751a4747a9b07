/*
 * Network implementation of the account operations (existence check, sign-in, sign-up, token
 * validation and revocation), each returning a ResultLiveData at once and filling it later from a
 * coroutine launched in NetworkScope.scope. checkExists runs its request inline, while the other
 * operations hand their coroutine body to closure classes that receive the command and this
 * source. Those closures call back into the build* methods to assemble requests and into the
 * parse* helpers to turn response bodies into DTOs through the shared ObjectMapper.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.NetworkScope
import common.RemoteUrlLoader
import common.ResultLiveData
import common.UrlBuilder
import o.AccountApi
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The dispatcher defaults are Main and IO, and other dispatchers can be passed in; the
 * ioDispatcher used inside the methods is the member inherited from AccountApi, because the
 * constructor parameters here are not properties.
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal class AccountNetworkDataSource(uiDispatcher: CoroutineDispatcher = Dispatchers.Main, ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : AccountApi(uiDispatcher, ioDispatcher), AccountDataSource {

    override fun checkExists(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {
        val command = ResultLiveData<NetworkResult<DsPrireRoAccountExistsResponse>>()
        NetworkScope.scope.launch {
            // Loading is posted before any network work, so observers see a pending state first.
            command.postResult(NetworkResult.Loading)
            val result = withContext(ioDispatcher) {
                // The response is declared outside the try so the catch can attach its HTTP code;
                // if execute itself throws, it stays null and the error carries no code.
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildCheckExistsRequest(remoteUrlLoader, email, appSchemeId, appBranding))
                    // handleResponse receives a closure bound to this source, which gives it
                    // access to the parse helpers below.
                    NetworkResult.Success(response.handleResponse(AccountNetworkDataSourceCheckExistsClosure1x1x1x1(this@AccountNetworkDataSource)))
                } catch (t: Throwable) {
                    // Every Throwable ends up here, from both the request and the parsing, so the
                    // LiveData always gets a final result.
                    NetworkResult.Error(t, response?.code)
                }
            }

            // This runs after withContext returns, so exactly one terminal result follows Loading.
            command.postResult(result)
        }
        return command
    }

    override fun singIn(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val command = ResultLiveData<NetworkResult<DsInvitationTokenResponse>>()
        // The closure captures the command and all the arguments, and it posts to the command
        // itself.
        NetworkScope.scope.launch(block = AccountNetworkDataSourceSingInClosure1x1(command, this@AccountNetworkDataSource, remoteUrlLoader, email, password, branding, scheme))
        return command
    }

    override fun singUp(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {
        val command = ResultLiveData<NetworkResult<DsAccountLoginSignUpResponse>>()
        NetworkScope.scope.launch(block = AccountNetworkDataSourceSingUpClosure1x1(command, this@AccountNetworkDataSource, remoteUrlLoader, email, password, branding, scheme))
        return command
    }

    override fun revokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        val command = ResultLiveData<NetworkResult<DsPublicLoginExtraResponse>>()
        NetworkScope.scope.launch(block = AccountNetworkDataSourceRevokeTokenInvitationClosure1x1(command, this@AccountNetworkDataSource, remoteUrlLoader, token))
        return command
    }

    override fun validateTokenInvitation(remoteUrlLoader: RemoteUrlLoader, data: EmailPinRequestData, page: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val command = ResultLiveData<NetworkResult<DsInvitationTokenResponse>>()
        // page is passed through unchanged to buildValidateTokenInvitation.
        NetworkScope.scope.launch(block = AccountNetworkDataSourceValidateTokenInvitationClosure1x1(command, this@AccountNetworkDataSource, remoteUrlLoader, data, page))
        return command
    }

    /**
     * The form values are nested under the "form" key. For example, pinDigits "1234" and
     * formValues {a: "x"} give {code: "1234", token: ..., page: 2, form: {a: "x"}}.
     */
    fun buildValidateTokenInvitation(remoteUrlLoader: RemoteUrlLoader, data: EmailPinRequestData, page: Int): Request {
        val param = mutableMapOf<String, Any?>()
        param["code"] = data.pinDigits
        param["token"] = data.temporaryPinToken
        param["page"] = page

        val form = mutableMapOf<String, Any?>()
        // The entries are copied into a separate map, so later changes to the formValues map do
        // not change this request; values that are null are kept as null.
        for (key in data.formValues.keys) {
            form[key] = data.formValues[key]
        }

        param["form"] = form
        return remoteUrlLoader.createRequest(param)
    }

    fun buildRevokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): Request {

        val param = mutableMapOf<String, Any?>()
        param["token"] = token

        return remoteUrlLoader.createRequest(param)
    }

    /**
     * Sign-up and sign-in build identical maps, so the endpoint they reach depends only on the
     * remoteUrlLoader the caller supplies.
     */
    fun buildSignUpRequest(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): Request {

        val param = mutableMapOf<String, Any?>()
        param["email"] = email
        param["password"] = password
        param["branding"] = branding
        param["scheme"] = scheme

        return remoteUrlLoader.createRequest(param)
    }

    fun buildSignInRequest(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): Request {

        val param = mutableMapOf<String, Any?>()
        param["email"] = email
        param["password"] = password
        param["branding"] = branding
        param["scheme"] = scheme

        return remoteUrlLoader.createRequest(param)
    }

    /**
     * Unlike the other builders, this one makes a GET request with email, branding and scheme as
     * query parameters on baseUrl, using the loader's headers rather than createRequest.
     */
    fun buildCheckExistsRequest(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): Request {

        val params = mutableMapOf<String, String>()
        params["email"] = email
        params["branding"] = appBranding
        params["scheme"] = appSchemeId

        val url = UrlBuilder.build(remoteUrlLoader.baseUrl, params)

        return Request.Builder()
                .url(url)
                .get()
                .headers(remoteUrlLoader.headers)
                .build()
    }

    /**
     * Returns null when the response has no body; a body that does not deserialize as
     * ServiceErrorInfo throws instead.
     */
    internal fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? = response.body?.let { parseServiceErrorInfo(it) }
    /**
     * bytes() reads the whole body into memory, and an OkHttp body can be consumed only once, so
     * each response can be parsed by only one of these helpers.
     */
    internal fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody): DsPrireRoAccountExistsResponse = ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsPrireRoAccountExistsResponse::class.java)
    internal fun parseDsInvitationTokenResponse(responseBody: ResponseBody): DsInvitationTokenResponse = ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsInvitationTokenResponse::class.java)
    internal fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody): DsAccountLoginSignUpResponse = ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsAccountLoginSignUpResponse::class.java)
    internal fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody): DsPublicLoginExtraResponse = ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsPublicLoginExtraResponse::class.java)
    private fun parseServiceErrorInfo(responseBody: ResponseBody): ServiceErrorInfo = ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), ServiceErrorInfo::class.java)

}
