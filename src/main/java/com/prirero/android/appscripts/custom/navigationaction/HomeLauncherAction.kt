/*
 * Returns a copy of the nav document under "response", adding the current theme's background color
 * for that nav when one is set as text.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class HomeLauncherAction(
    val navDoc: Map<String, Any>?,
    val themeHelper: ThemeHelper?
) : NavigationAction() {

    override fun handleAppScript(
        event: PrireRoEvent,
        info: AppScriptInfo,
        action: Localizer
    ): Map<String, Any>? {
        // Either dependency missing means no answer at all.
        if (navDoc == null || themeHelper == null) return null
        val navId = (navDoc[""] ?: navDoc[""] ?: navDoc[""]) as? String ?: return null
        val touchedNavDoc = navDoc.toMutableMap()

        // Only a textual background_color under the nav's view entry counts; a missing or non-text
        // node leaves the copy unchanged.
        val bgColor = themeHelper.currentTheme.mNavs[navId]
            ?.get("view")?.get("background_color")?.let { if (it.isTextual) it else null }?.asText()
        bgColor?.let {  touchedNavDoc[""] = mapOf("view" to mapOf("background_color" to it)) }

        return mapOf("response" to touchedNavDoc)
    }
}
