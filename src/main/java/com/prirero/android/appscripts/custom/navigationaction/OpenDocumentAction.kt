/*
 * Turns an open-document app script into navigation actions. handleAppScript builds a key such as
 * "fp_type:person" from the params and looks it up in the event's eventActions. With no entry
 * there, it builds a regular openNav or presentNav action. With an entry allowed to resolve
 * locally, it dispatches to a Meeting, Session, HomeFeed or scanner handler. Any other entry gives
 * null. Regular actions can infer the "nav" type from NavsCache, and only the types in
 * supportedFpTypes produce output.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.appscripts.custom.navigationaction.opendocument.CustomActionType
import com.prirero.android.appscripts.custom.navigationaction.opendocument.HomeFeedCustomAction
import com.prirero.android.appscripts.custom.navigationaction.opendocument.MeetingCustomAction
import com.prirero.android.appscripts.custom.navigationaction.opendocument.SessionCustomAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer
import common.NavsCache

class OpenDocumentAction : NavigationAction() {

    private val supportedFpTypes = listOf("person", "presenter", "sponsor", "nav")

    /**
     * fp_type defaults to "nav", and the action name is appended only for that type. For example,
     * {"fp_type":"person"} gives "fp_type:person", whatever name is present.
     */
    private fun parseActionType(parameters: Map<String, Any?>): String {
        val fpType = (parameters["fp_type"] as? String) ?: "nav"
        val actionName =
            ((parameters[""] ?: parameters[""]) as? String)

        return if (fpType == "nav" && actionName != null)
            "fp_type:$fpType:$actionName"
        else """fp_type:$fpType"""
    }

    private fun customAction(event: PrireRoEvent, type: String): Map<String, Any?>? {
        // A missing entry, or one that is not a map, comes back as null, which handleAppScript
        // treats as having no custom action.
        return event.eventActions[type] as? Map<String, Any?>
    }

    override fun handleAppScript(
        eventTemplate: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        user: Localizer
    ): Map<String, Any>? {

        // Without a custom action in the event, this resolves a regular open-document action

        val eventActionName = parseActionType(appScriptInfo.params.orEmpty())
        val customEventAction = customAction(eventTemplate, eventActionName)

        // There are three outcomes: no custom action builds a regular action; a locally resolvable
        // one is dispatched; a custom action marked for remote resolution returns null.
        if (customEventAction == null) {
            return resolveRegularOpenDocumentAction(appScriptInfo)
        } else if (shouldTryToResolveLocally(customEventAction)) {
            return tryToResolveCustomAction(eventActionName, eventTemplate, appScriptInfo, user)
        }
        return null
    }

    private fun resolveRegularOpenDocumentAction(appScriptInfo: AppScriptInfo): Map<String, List<Map<String, Any?>>>? {
        var navigationType: String? = appScriptInfo.params?.get("fp_type") as? String
        var navigationName: String? = null

        if (navigationType == "nav") {
            navigationName = appScriptInfo.params?.get("")?.let { it as? String }
        }

        // This assignment takes precedence. The value set just above for the "nav" type is used
        // only when both lookups give no string.
        navigationName = appScriptInfo.params?.get("")?.let { it as? String }
            ?: appScriptInfo.params?.get("")?.let { it as? String }
            ?: navigationName

        if (navigationName == null) {
            return null
        }

        val breakoutId = (appScriptInfo.params ?: emptyMap())
            .get("video_breakout_id") as? String

        // If fp_type is absent but the name is a key in the cached navs, the type is inferred as
        // "nav". For example, a name found in NavsCache with no fp_type opens that nav.
        if (navigationType == null && !navigationName.isNullOrEmpty() && navigationName in NavsCache.Companion.getInstance().getNavs()) {
            navigationType = "nav"
        }

        // A type that is still null, or one outside the four supported ones, gives null.
        if (navigationType !in supportedFpTypes) {
            return null
        }

        val nav_id = "_nav_id"
        val open_in_split_detail = "open_in_split_detail"
        val method =
            "method"

        if (navigationType == "nav") {
            
            // A source of "spotman" or "home" selects presentNav, and anything else selects
            // openNav. A source that is not a string counts as empty.
            val navigationMethodName = if(arrayListOf<String>("spotman", "home").contains(appScriptInfo.params.orEmpty().getOrDefault("source", "") as? String ?: "")) "presentNav" else "openNav"
            // The parent nav id defaults to empty. open_in_split_detail becomes false when it is
            // missing or not a Boolean.
            val appAction = listOf<Map<String, Any>>(
                mapOf(
                    method to navigationMethodName,
                    "params" to mapOf(
                        "" to navigationName,
                        "_parent_nav_id" to (appScriptInfo.params.orEmpty()
                            .getOrDefault(nav_id, "") as? String ?: ""),
                        open_in_split_detail to (appScriptInfo.params.orEmpty().getOrDefault(
                            open_in_split_detail,
                            false
                        ) as? Boolean ?: false)
                    )
                )
            )
            return wrapAsMapOfEvents(appAction)
        } else {

            var navigationActionName = (appScriptInfo.params?.get("") as? String ?: null)
            // The action name falls back from the first param to the second, then to
            // navigationType. Empty strings count as missing at each step.
            if (navigationActionName.isNullOrEmpty()
            ) {
                navigationActionName =
                    appScriptInfo.params?.get("") as? String ?: null
                if (navigationActionName.isNullOrEmpty()) {
                    navigationActionName = null
                }
                if (navigationActionName == null) {
                    navigationActionName = navigationType ?: ""
                }
            }

            // Non-nav types always use openNav. The same id and type appear in the analytics
            // params, the page params and both JS snippets. For example, type "person", name "p1"
            // and action name "person" give the onloadjs text person",
            // {"fp_type":"person","model_id":"p1"}, "onloadjs").
            val params: MutableMap<String, Any> = mutableMapOf(
                "" to "",
                "_parent_nav_id" to (appScriptInfo.params.orEmpty()
                    .getOrDefault(nav_id, "") as? String ?: ""),
                "analytic_params" to mapOf(
                    "document_id" to navigationName,
                    "document_type" to navigationType
                ),
                "page_params" to mapOf("model_id" to navigationName, "fp_type" to navigationType),
                "onloadjs" to """$navigationActionName", {"fp_type":"$navigationType","model_id":"$navigationName"}, "onloadjs")""",
                open_in_split_detail to (appScriptInfo.params.orEmpty().getOrDefault(
                    open_in_split_detail,
                    false
                ) as? Boolean ?: false),
                "willappearjs" to """$navigationActionName", {"fp_type":"$navigationType","model_id":"$navigationName"}, "willappearjs")"""
            )
            // The breakout id is added only when it is present and non-empty.
            if (!breakoutId.isNullOrEmpty()) {
                params["video_breakout_id"] = breakoutId
            }

            val appAction =
                listOf<Map<String, Any>>(
                    mapOf(
                        method to "openNav",
                        "params" to params
                    )
                )
            return wrapAsMapOfEvents(appAction)
        }
    }

    private fun tryToResolveCustomAction(
        actionName: String,
        eventTemplate: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        user: Localizer
    ): Map<String, Any>? {
        // An action name that CustomActionType does not recognise gives null.
        val action = CustomActionType.from(actionName) ?: return null
        val params = appScriptInfo.params.orEmpty()
        return when (action) {
            CustomActionType.Meeting -> {
                MeetingCustomAction(event = eventTemplate, params = params).response
            }

            CustomActionType.Session -> {
                SessionCustomAction(event = eventTemplate, params = params).response
            }

            CustomActionType.HomeFeed -> {
                HomeFeedCustomAction(event = eventTemplate, params = params).response
            }

            // Scan and ScanBCX read different cached navs. When that nav is missing or not a map,
            // let is skipped and the branch yields null.
            CustomActionType.Scan -> {
                val deckList =
                    NavsCache.Companion.getInstance().getNavs()["nav_qr_scanner"] as? Map<String, Any>
                deckList?.let {
                    return@let ScannerAction(deckList).handleAppScript(
                        eventTemplate,
                        appScriptInfo,
                        user
                    )
                }
            }

            CustomActionType.ScanBCX -> {
                val deckList =
                    NavsCache.Companion.getInstance().getNavs()["nav_bcx_scan"] as? Map<String, Any>
                deckList?.let {
                    return@let ScannerAction(deckList).handleAppScript(
                        eventTemplate,
                        appScriptInfo,
                        user
                    )
                }
            }
        }
    }

    private fun shouldTryToResolveLocally(customAction: Map<String, Any?>): Boolean {
        // A missing or non-Boolean "local_resolution" defaults to true, so only an explicit false
        // makes handleAppScript return null.
        return customAction["local_resolution"] as? Boolean ?: true
    }
}
