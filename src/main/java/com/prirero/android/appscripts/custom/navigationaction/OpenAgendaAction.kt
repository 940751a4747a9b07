/*
 * Builds an app script answer that asks the app to open the agenda nav. The discover variant is
 * used only when the feature toggle and the event's agenda-discover enabled setting are both on.
 * That variant turns off split-controller presentation and first-action triggering. A "spotman"
 * source sends presentNav instead of openNav.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.FeatureToggles
import o.Localizer

class OpenAgendaAction : NavigationAction() {

    override fun handleAppScript(
        event: PrireRoEvent,
        info: AppScriptInfo,
        action: Localizer
    ): Map<String, Any>? {
        val isDiscoverFeatureEnabled = if (FeatureToggles.getInstance().isAgendaDiscoverEnabled()) {
            // A settings entry that is not a map, or has no Boolean enabled value, reads as false.
            event.eventSettings.getOrDefault("agenda-discover", emptyMap<String, Any>())
                .let { (it as? Map<String, Any>)?.getOrDefault("enabled", false) as? Boolean } ?: false
        } else {
            false
        }

        val params = info.params ?: emptyMap()

        val isLegacyParam = params.getOrDefault("source", "") == "spotman"

        // A non-numeric tab id is dropped; "3" becomes 3 and is passed on.
        val tabId = (params["_tab_id"] as? String)?.toIntOrNull()

        // An empty localization falls back to the literal title.
        val defaultTitle: String = action
            .localize("section_title.agenda")
            .takeIf { it.isNotEmpty() }
            ?: "Agenda"

        val actionParams = mutableMapOf<String, Any>(
            "" to (if (isDiscoverFeatureEnabled) "nav_agenda_discover" else "nav_agenda"),
            "title" to defaultTitle,
            "should_present_in_split_controller" to !isDiscoverFeatureEnabled,
            "should_trigger_first_action" to !isDiscoverFeatureEnabled
        )

        tabId?.let { actionParams["_tab_id"] = tabId }

        return wrapAsMapOfEvents(
            listOf(mapOf(
                "method" to (if (isLegacyParam) "presentNav" else "openNav"),
                "params" to actionParams
            ))
        )
    }
}
