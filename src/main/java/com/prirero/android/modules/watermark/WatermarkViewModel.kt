/*
 * Decides whether a watermark is shown: only for test events whose user email does not end with
 * the fixed suffix.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

class WatermarkViewModel(private val event: PrireRoEvent) {

    private val emailSuffix = "@vendor.example"

    fun watermarkState(): WatermarkState {
        return if (event.isTestEvent && !event.userEmail.endsWith(emailSuffix)) WatermarkState.VISIBLE
        else WatermarkState.GONE
    }

    enum class WatermarkState {
        VISIBLE, GONE
    }
}
