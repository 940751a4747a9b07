/*
 * Answers an app-script request by asking the host to open the new-meeting navigation as a
 * fullscreen modal.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class OpenNewMeetingAction : NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, action: Localizer): Map<String, Any>? {
        // None of the three arguments is read, so every call builds this same single request.
        val method = mapOf(
                "method" to "openNav",
                "params" to mapOf(
                        "_id" to "nav_newmeeting",
                        "fullscreen" to true,
                        "modal" to true
                )
        )
        return wrapAsMapOfEvents(listOf(method))
    }
}
