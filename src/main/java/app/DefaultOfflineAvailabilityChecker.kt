/*
 * Decides whether nav rows and bottom bar items can be used offline, and fetches a user's offline
 * data. Both accepts overloads return false while the offline mode flag is off. Otherwise each
 * target or action map is built into an action by FunctionFactory. An action qualifies if its
 * parameters, or a nested "params" map, carry an id that NavsCache marks offline_enabled. It also
 * qualifies if it is a runscript with a known path whose nav item is marked offline_enabled.
 */
package app

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow
import o.FunctionFactory
import o.NavItemFilter
import o.RumMonitor

class DefaultOfflineAvailabilityChecker private constructor(
    private val rumMonitor: RumMonitor,
    private val api: OfflineApi,
) : NavItemFilter {

    constructor() : this(
        rumMonitor = o.AppComponents.featureSettings(),
        api = OfflineModule.offlineApi()
    )

    /**
     * Returns the body only for a successful response; an unsuccessful one, or any throwable from
     * the call, yields null.
     */
    override suspend fun fetchAttributes(userId: String): Map<String, Any>? {
        return try {
            api.getOfflineData(userId).takeIf { it.isSuccessful }?.body()
        } catch (e: Throwable) {
            null
        }
    }

    override fun accepts(row: ItemRow): Boolean {
        // Checking the flag first means no targets are built into actions when offline mode is
        // off.
        if(!rumMonitor.isOfflineModeEnabled()) return false

        row
            .target
            .orEmpty()
            .map { FunctionFactory.fromTarget(it).create() }
            .filter { action ->
                val isAgendaRelated = action.parameters
                    .hasOfflineId() ||
                    action.parameters?.get("params")
                        .let { it as? Map<String, Any?> }
                        .hasOfflineId()
                // An id match accepts the action at once, so the path check below runs only for
                // actions without one.
                if (isAgendaRelated) return@filter true

                val hasNavId = action.parameters?.get("path").let { it as? String }
                    .let { path ->
                        val uriAction = action.uri.path
                        val navId = navIdFor(path)
                        val offlineMap = common.NavsCache.getInstance().getNavs()
                        // The action name is compared case-sensitively here, so "RunScript" fails
                        // for rows but passes for bottom items below.
                        if (uriAction != "runscript" || path == null || navId == null) return@let null
                        // The looked-up nav entry counts only if its "offline_enabled" is exactly
                        // Boolean true; a string "true" fails.
                        offlineMap[navId]
                    }
                    ?.let { navItem ->  navItem["offline_enabled"] == true } ?: false

                hasNavId
            }
            .any()
            .let { return it }
    }

    override fun accepts(item: BottomNavItem): Boolean {
        if(!rumMonitor.isOfflineModeEnabled()) return false
        item.actions
            .map { FunctionFactory.fromMap(it).create() }
            .filter { action ->
                val isAgendaRelated = action.parameters.hasOfflineId() ||
                        action.parameters?.get("params")?.let { it as? Map<String, Any?> }.hasOfflineId()
                if (isAgendaRelated) return@filter true

                val hasNavId = action.parameters?.get("path")
                    .let { it as? String }
                    .let { path ->
                        val uriAction = action.uri.path
                        val navId = navIdFor(path)
                        val offlineMap = common.NavsCache.getInstance().getNavs()
                        // The comparison ignores case here, unlike the row overload.
                        if(!uriAction.equals("runscript", ignoreCase = true) || path == null || navId == null) return@let null
                        offlineMap[navId]
                    }
                    ?.let { navItem ->  navItem["offline_enabled"] == true } ?: false

                hasNavId
            }
            .any()
            .let { return it }
    }

    // Maps a script path to the nav item key it opens.
    private fun navIdFor(path: String?): String? =
        when(path) {
            "actions/open-agenda" -> "nav_agenda"
            "actions/scan-bcx" -> "nav_bcx_scan"
            else -> null
        }

    // True when any of the known identifier keys names an offline-enabled nav item.
    private fun Map<String, Any?>?.hasOfflineId(): Boolean {
        // A missing parameter map can carry no id.
        this ?: return false

        val offlineMap = common.NavsCache.getInstance().getNavs()

        // Keys are tried in the order id, _id, nav_id, then fp_ext_id, and the first enabled match
        // returns. Non-string values are never matched as ids.
        if(isOfflineEnabled(offlineMap, (get("id") as? String).orEmpty()))
            return true

        if(isOfflineEnabled(offlineMap, (get("_id") as? String).orEmpty()))
            return true

        if(isOfflineEnabled(offlineMap, (get("nav_id") as? String).orEmpty()))
            return true

        return isOfflineEnabled(offlineMap, (get("fp_ext_id") as? String).orEmpty())
    }

    private fun isOfflineEnabled(map: Map<String, Map<String, Any?>>, id: String): Boolean  =
        map[id]?.get("offline_enabled") == true
}
