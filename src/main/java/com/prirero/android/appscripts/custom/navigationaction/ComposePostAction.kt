/*
 * Builds one openNav event for the compose-post screen from the remote nav_compose_post config. It
 * adds a translated title, a data source that carries the script params, and a send_data bar
 * action that targets feed-ui/create-post.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.RemoteConfiguration
import o.Localizer

class ComposePostAction : NavigationAction() {
    override fun handleAppScript(eventSettings: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: Localizer): Map<String, Any>? {
        val remoteConfig = RemoteConfiguration().remoteConfig()
        // With no remote config for this screen, no event is built and the caller receives null.
        val navConfig = remoteConfig["nav_compose_post"] as Map<String, Any?>? ?: return null
        val params = navConfig.toMutableMap()
        // Only a real Boolean true for is_reply selects the comment title; a missing value, false,
        // or the string "true" gives the new-post title.
        val title = if (appScriptInfo.params?.get("is_reply") as? Boolean == true) {
            "feed.comment"
        } else {
            "feed.new_post"
        }
        params["title"] = trHelper.translate(title)
        val ds = params["ds"] as? Map<*, *>
        val dsMap = ds?.toMutableMap()

        val source = (params["source"] as? Map<*, *> ?: mapOf<String, Any>()).toMutableMap()
        // Null script params end the method with null, so no event is returned.
        source["params"] = appScriptInfo.params ?: return null
        source["path"] = "feed-ui/compose-post"
        // When the config has no ds map, dsMap is null, so this set does nothing and ds is written
        // as null below.
        dsMap?.set("source", source)

        params["ds"] = dsMap
        params["nav_bar_actions"] = listOf(
                mapOf(
                        "action_key" to "send_data",
                        "title" to trHelper.translate("feed.post"),
                        "target" to "feed-ui/create-post",
                        "params" to appScriptInfo.params
                )
        )
        params["floating_presentation"] = true

        return wrapAsMapOfEvents(
                listOf(
                        mapOf(
                                "method" to "openNav",
                                "params" to params
                        )
                )
        )
    }
}
