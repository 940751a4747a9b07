package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.KeyFilter
import o.Localizer
import org.json.JSONException

sealed class NavigationAction {
    @Throws(JSONException::class)
    open fun handleSourceLoad(event: PrireRoEvent, info: AppScriptInfo, action: Localizer, monitor: KeyFilter): Map<String, Any>? = null
    open fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, action: Localizer): Map<String, Any>? = null
}

/** The answer of an app script that only asks the app to run [events]. */
fun wrapAsMapOfEvents(events: List<Map<String, Any?>>): Map<String, List<Map<String, Any?>>> = mapOf("events" to events)
