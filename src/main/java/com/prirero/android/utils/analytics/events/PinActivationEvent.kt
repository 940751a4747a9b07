/*
 * Builds a pin_activation_evt event whose LoginProperty collects the activation type, app
 * branding, login state and an optional error code.
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class PinActivationEvent(
    type: ActivationInfo.Type,
    appBranding: String,
    state: LoginProperty.State,
    errorCode: Int?
) : Event(PIN_ACTIVATION_EVENT), AnalyticEvent {

    init {
        initProperty(type, appBranding, state, errorCode)
    }

    private fun initProperty(
        type: ActivationInfo.Type,
        appBranding: String,
        state: LoginProperty.State,
        errorCode: Int?
    ) {
        val property = LoginProperty().apply {
            setType(type)
            setAppBranding(appBranding)
            setState(state)
            // errorCode is passed even when it is null, whereas AgendaFiltersEvent skips null
            // values.
            setErrorCode(errorCode)
        }

        setProperty(property)
    }

    companion object {
        /**
         * Public constant that can be read without an instance.
         */
        const val PIN_ACTIVATION_EVENT = "pin_activation_evt"
    }
}
