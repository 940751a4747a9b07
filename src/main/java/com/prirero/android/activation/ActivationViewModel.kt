/*
 * Drives activation through the public app as a chain of LiveData switchMap steps: it loads
 * activation info online or offline, then, if the data model allows public-app activation,
 * requests an activation code. The code goes to activationCodeState and the outcome to the
 * ActivationState holder that every branch hands back to switchMap. The chain is built once, on
 * the first read of activationInfo, and each branch sets its value before returning the holder.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.prirero.android.models.result.NetworkResult
import app.ActivationModels
import common.NetworkState.isOnline
import o.SingleShotEvent as MutableEventLiveData
import o.AppLogger
import o.AppLogger.logMessage

class ActivationViewModel : ViewModel() {

    // ----------------------------------------------------------
    // region Getters
    private val activationDataModel by lazy { ActivationModels.createActivationModel() }
    /**
     * A getter, so the flag is read again at each successful info result instead of being captured
     * once.
     */
    private val canActivateWithPublicApp get() = activationDataModel.canActivateWithPublicApp
    // endregion
    // ----------------------------------------------------------

    private val _activationCode by lazy { MutableEventLiveData<String>() }
    val activationCodeState: LiveData<String> = _activationCode

    /**
     * Every branch below returns this one holder, so what activationInfo relays is its latest
     * ACTIVATE or FAILED value.
     */
    private val _publicAppActivationState by lazy { MutableEventLiveData<ActivationState>() }

    // ----------------------------------------------------------
    // region Public API
    // ----------------------------------------------------------

    val activationInfo by lazy { activateWithPublicApp() }

    // ----------------------------------------------------------
    // endregion
    // ----------------------------------------------------------

    // ----------------------------------------------------------
    // region Private use case methods
    // ----------------------------------------------------------

    private fun activateWithPublicApp() = when {
        // isOnline is checked only when activationInfo is first read; a later change in network
        // state does not switch the source.
        isOnline() -> activationDataModel.loadActivationInfoOnline()
        else -> activationDataModel.loadActivationInfoOffline()
    }.switchMap { networkResult ->
        when (networkResult) {
            is NetworkResult.Success ->
                when {
                    // Example: info loads and the flag is false, so the else branch sets FAILED
                    // without requesting a code; when it is true, each successful info result
                    // builds a fresh inner chain.
                    canActivateWithPublicApp.value -> activationDataModel.activateViaPublicApp()
                        .switchMap { activationCodeResult ->
                            when (activationCodeResult) {
                                is NetworkResult.Success -> {
                                    // The code is set before ACTIVATE, so an observer that reacts
                                    // to ACTIVATE can already read it from activationCodeState.
                                    _activationCode.setValue(activationCodeResult.data)
                                    _publicAppActivationState.setValue(ActivationState.ACTIVATE)
                                    _publicAppActivationState
                                }

                                is NetworkResult.Error -> {
                                    _publicAppActivationState.setValue(ActivationState.FAILED)
                                    _publicAppActivationState.also {
                                        AppLogger.logException(activationCodeResult.exception)
                                    }
                                }

                                is NetworkResult.Loading -> {
                                    // Loading sets no value, so the holder keeps its previous
                                    // state, or none, while the code request runs.
                                    _publicAppActivationState.also {
                                        logMessage("loading activation code...")
                                    }
                                }
                            }
                        }
                    else -> {
                        _publicAppActivationState.setValue(ActivationState.FAILED)
                        _publicAppActivationState
                    }
                }

            is NetworkResult.Error -> {
                _publicAppActivationState.setValue(ActivationState.FAILED)
                _publicAppActivationState.also {
                    AppLogger.logException(networkResult.exception)
                }
            }

            is NetworkResult.Loading -> {
                _publicAppActivationState.also {
                    logMessage("loading activation info...")
                }
            }
        }
    }

    // ----------------------------------------------------------
    // endregion
    // ----------------------------------------------------------

    enum class ActivationState {
        /**
         * In this class it is set only after an activation code arrives.
         */
        ACTIVATE,
        ALREADY_ACTIVATED,
        /**
         * Set on an error from either request, or when public-app activation is not allowed.
         */
        FAILED,
    }
}
