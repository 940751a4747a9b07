/*
 * Builds a nav_pip_evt event whose property carries the duration, the active or theatre state and
 * optional analytics parameters, passed through unchanged.
 */
package com.prirero.android.utils.analytics.events

import core.PictureInPictureProperty

class PictureInPictureEvent(
    duration: Long,
    state: State,
    analyticsParams: Map<String, Any?>?
) : Event("nav_pip_evt") {
    /**
     * value holds the lowercase string sent for each state.
     */
    enum class State(val value: String) {
        ACTIVE("active"), THEATRE("theatre")
    }

    init {
        initProperty(duration = duration, state = state,analyticsParams = analyticsParams)
    }


    private fun initProperty(
        duration: Long,
        state: State,
        analyticsParams: Map<String, Any?>?
    ) {
        setProperty(PictureInPictureProperty(duration, state, analyticsParams))
    }
}
