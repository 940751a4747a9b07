package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.KeyFilter
import core.Localizer
import org.json.JSONException

sealed class NavigationAction {
    @Throws(JSONException::class)
    open fun handleSourceLoad(event: PrireRoEvent, info: AppScriptInfo, action: Localizer, monitor: KeyFilter): Map<String, Any>? = null
    open fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, action: Localizer): Map<String, Any>? = null
}
