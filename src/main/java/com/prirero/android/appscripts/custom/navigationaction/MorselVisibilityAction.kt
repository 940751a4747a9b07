/*
 * Decides whether a morsel is shown to the event's user by matching user attributes against JSON
 * lists of targets and exceptions taken from the script params. Any target match makes it visible,
 * and then any exception match hides it. The answer is the params' data map plus a visible flag.
 * Null comes back instead when the filter excludes a key or a value can't be compared.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.KeyFilter
import o.Localizer
import org.json.JSONArray
import org.json.JSONException

/**
 * Special action for pax filtering.
 * The morsel is visible when the user matches any of the targets (or there are none)
 * and none of the exceptions.
 */
class MorselVisibilityAction : NavigationAction() {

    @Throws(JSONException::class)
    override fun handleSourceLoad(
        event: PrireRoEvent,
        info: AppScriptInfo,
        action: Localizer,
        monitor: KeyFilter
    ): Map<String, Any>? {
        val user = event.user
        // runCatching turns a missing or malformed string into null, which is treated the same as
        // an empty list.
        val targets = runCatching { JSONArray(info.params?.get("targets") as? String) }.getOrNull()
        val exceptions = runCatching { JSONArray(info.params?.get("exceptions") as? String) }.getOrNull()

        // Starts true only when there are no targets, so otherwise at least one target must match.
        var visible = targets == null || targets.length() == 0

        targets?.let { all ->
            for (i in 0 until all.length()) {
                val obj = all.getJSONObject(i)
                for (key in obj.keys()) {
                    if (monitor.isExcluded(key)) return null
                    // The || keeps visible true once any pair matched; a null comparison aborts
                    // the whole load rather than counting as a miss.
                    visible = (matchesPaxOrNull(obj.get(key), key, user) ?: return null) || visible
                }
            }
        }

        // Once hidden by targets, exceptions can't change the result, so they are not checked.
        if (!visible) return response(info, false)

        exceptions?.let { all ->
            for (i in 0 until all.length()) {
                val obj = all.getJSONObject(i)
                for (key in obj.keys()) {
                    if (monitor.isExcluded(key)) return null
                    // For example, a user with role "guest" and the exception {"role":"guest"}
                    // turns a visible true into false, and the && keeps it false.
                    visible = !(matchesPaxOrNull(obj.get(key), key, user) ?: return null) && visible
                }
            }
            if (!visible) return response(info, false)
        }

        return response(info, true)
    }

    private fun response(appScriptInfo: AppScriptInfo, visible: Boolean): Map<String, Any> {
        val out = mutableMapOf<String, Any>()
        // Data is copied first so the visible flag below overrides any visible key it carries.
        out.putAll(appScriptInfo.params?.get("data") as? Map<String, Any> ?: emptyMap())
        out["visible" as String] = visible
        return out
    }

    /**
     * Returns null when the user has no such attribute or the values can't be compared.
     */
    private fun matchesPaxOrNull(compareWith: Any?, key: String, user: Map<String, Any>): Boolean? {
        // A null target value is a plain miss, not an unknown.
        if (compareWith == null) return false
        val userAttribute = user[key] ?: return null
        return when (compareWith) {
            is String -> {
                when (userAttribute) {
                    is String -> userAttribute == compareWith
                    is Number -> userAttribute.toString() == compareWith
                    else -> null
                }
            }
            is Number -> {
                when (userAttribute) {
                    is String -> userAttribute == compareWith.toString()
                    is Number -> userAttribute.toDouble() == compareWith.toDouble()
                    else -> null
                }
            }
            is Boolean -> {
                when (userAttribute) {
                    is Boolean -> userAttribute == compareWith
                    else -> null
                }
            }
            else -> null
        }
    }
}
