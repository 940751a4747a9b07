/*
 * Loads activation info from an online or offline source into a shared field and exposes each
 * activation route as LiveData. The loaded info must be set before `canActivateWithPublicApp` is
 * first read or `activateViaPublicApp` fetches a code, since both read that field. A code obtained
 * from the public app is saved in SharedPreferences, so later calls return it without fetching.
 * Redeeming a code hands off to the sync screen on the main thread.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ActivationPagePresenter
import app.ApiClient
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import app.SampleClosure
import o.ActivationInfoSource
import o.AppContextHolder
import o.ServiceLocator
import o.SpanEventMapper
import o.DsPublicLoginExtraParser
import o.SpanEventMapperClosure26
import o.TplInvitationParser

class ActivationDataModel(
    private val dataSource: ApiClient,
    private val pref: SharedPreferences = AppContextHolder.preferences(SHARED_PREF_NAME),
    private val repository: SpanEventMapper = ServiceLocator.spanEventMapper()
) {

    /**
     * Set only by the two load methods; reading it before either has run throws.
     */
    private lateinit var activationInfo: ActivationInfo

    /**
     * Evaluated once on first access: if read before activation info loads, it stays false for
     * this instance even after loading.
     */
    val canActivateWithPublicApp: Lazy<Boolean> = lazy {
        ::activationInfo.isInitialized &&
            activationInfo.let { it.universalAppMode.not() && it.publicApp && it.publicAppUrl != null }
    }

    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> = liveData {
        val publicAppCode = checkPublicAppCode()
        // A stored non-empty code short-circuits the request; an empty stored string counts as
        // absent, so it triggers a new fetch.
        if (!publicAppCode.isNullOrEmpty()) {
            // If public app code exists, return it directly without fetching
            emit(NetworkResult.Success(publicAppCode))
            return@liveData
        }

        // Requires activation info to be loaded, otherwise this throws.
        val publicAppUrl = activationInfo.publicAppUrl
        withContext(repository.dispatcher, SpanEventMapperClosure26(repository, publicAppUrl)).also { result ->
            if (result is NetworkResult.Success) {
                // Reads the body as JSON and takes its "code" field; with Jackson's path, a
                // missing field yields an empty string.
                val activationCode = ObjectMapperFactory.getObjectMapper().readTree(result.data.string()).path("code").asText()
                // Commits synchronously so the code is on disk before it is emitted.
                pref.edit(commit = true) {
                    putString(PUBLIC_APP_CODE_KEY, activationCode)
                }
                emit(NetworkResult.Success(activationCode))
            }
            if (result is NetworkResult.Error) {
                // Only Success and Error results emit; any other result leaves the LiveData
                // without a value.
                emit(NetworkResult.Error(result.exception, result.httpCode))
            }
        }
    }

    /**
     * Differs from third-party login only in the parser handed to the shared block.
     */
    fun activateViaPublicLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        liveData(
            block = SampleClosure(dataSource, endpoint, branding, params, DsPublicLoginExtraParser(dataSource))
        )

    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<TplInvitationResponse>> =
        liveData(
            block = SampleClosure(dataSource, endpoint, branding, params, TplInvitationParser(dataSource))
        )

    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> =
        liveData<NetworkResult<ActivationInfo>> {
            withContext(Dispatchers.IO) {
                // Assigning here is what enables the public-app methods above.
                activationInfo = ActivationInfoSource.online()
                emit(NetworkResult.Success(activationInfo))
            }
        }

    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>> =
        liveData<NetworkResult<ActivationInfo>> {
            withContext(Dispatchers.IO) {
                activationInfo = ActivationInfoSource.offline()
                emit(NetworkResult.Success(activationInfo))
            }
        }

    /** Redeems a public app's activation [code]: the presenter's page opens the sync screen, which activates the event. */
    suspend fun redeemPublicAppCode(code: String, presenter: ActivationPagePresenter) = withContext(Dispatchers.Main) {
        val directions = SyncFragment.createDirections(code, SyncParams.INSTANCE, null)
        presenter.pages.showFragment(directions.actionId, directions.arguments, false, true)
    }

    /**
     * Null when no code has been stored under the key yet.
     */
    private fun checkPublicAppCode(): String? =
        pref.getString(PUBLIC_APP_CODE_KEY, null)

    companion object {
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }
}
