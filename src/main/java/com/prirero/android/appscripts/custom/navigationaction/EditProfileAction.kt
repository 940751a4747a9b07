/*
 * Produces one navigation event that opens the profile page for eventSettings.pid, with a
 * localized title. It also adds script hooks that call fstgNavigateTo for that pid on load and
 * before the page appears.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class EditProfileAction : NavigationAction() {
    override fun handleAppScript(eventSettings: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: Localizer): Map<String, Any> {
        // Any non-null presentNav value, even false, selects presentNav instead of openNav.
        val method = if (appScriptInfo.params?.get("presentNav") == null) "openNav" else "presentNav"
        // A null or empty translation falls back to the literal "My Profile".
        val title = trHelper.translate("section_title.my_profile").orEmpty().ifEmpty { "My Profile" }

        // modal is true only when the caller passed _nav_id, and _parent_nav_id copies it only
        // when it is a String. A non-string _nav_id still sets modal but leaves the parent id
        // empty.
        return wrapAsMapOfEvents(listOf(
                mapOf(
                        "method" to method,
                        "params" to mapOf(
                                "page_params" to mapOf(
                                        "model_id" to eventSettings.pid
                                ),
                                "modal" to (appScriptInfo.params?.get("_nav_id") != null),
                                "title" to title,
                                "_parent_nav_id" to (appScriptInfo.params?.get("_nav_id") as? String ?: ""),
                                "skipCallbacks" to listOf("willappearjs", "willdisappearjs"),
                                "_id" to "nav_fstg",
                                "willappearjs" to """fstgNavigateTo("profile", {"model_id":"${eventSettings.pid}"}, "willappearjs")""",
                                "onloadjs" to """fstgNavigateTo("profile", {"model_id":"${eventSettings.pid}"}, "onloadjs")""",
                                "fullscreen" to true
                        )
                )
        ))
    }
}
