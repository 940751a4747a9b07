/*
 * Holds one event's identity, credentials and server-delivered settings, with getters that read
 * typed values out of loosely typed maps. Most fields start from constructor defaults and are
 * filled in later by setNodeInfo, setSessionData and setBootstrapData, each overwriting its own
 * group of fields. Derived values such as startDateTime, region or eventLockProperties read
 * whatever those calls last stored, so they return fallbacks until the matching setter has run.
 * The URL, database-name and header helpers build request data from the same state.
 */
package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.lock.data.LockProperties
import java.util.concurrent.TimeUnit
import util.MapValueReader
import util.ShortCodes
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class PrireRoEvent(
    val eid: String,
    val pid: String,
    val appEIDPID: String = "${eid}-${pid}",
    var actCode: String = "",
    @JsonProperty("auth_key")
    val authKey: String = "",
    val imgUrl: String = "",
    val isActivating: Boolean = false,
    val isInvitation: Boolean = false,
    var isTestEvent: Boolean = false,
    var languages: List<String> = emptyList(),
    @JsonProperty("mixpanel-pid")
    val mixPanelPID: String = "",
    @JsonProperty("activation_uuid")
    val activationUUID: String = "",
    @JsonProperty("private_key")
    val privateKey: String = "",
    var manifest: Map<String, Any> = emptyMap(),
    var nodeUrl: String = "",
    var parentEvent: String = "",
    var categoryId: String = "",
    @JsonProperty("description")
    var eventDescription: Map<String, Any> = emptyMap(),
    var eventSettings: Map<String, Any> = emptyMap(),
    var eventConfig: Map<String, Any> = emptyMap(),
    var eventActions: Map<String, Any> = emptyMap(),
    var i18n: Map<String, Any> = emptyMap(),
    var analyticsEndpoint: String = "",
    var theme: Map<String, Any> = emptyMap(),
    var allNavs: Map<String, Any> = emptyMap(),
    var menuItems: Map<String, Any> = emptyMap(),
    var bottomBarItems: Map<String, Any> = emptyMap(),
    var offlineBannerUrl: String = "",
    var offlineAgenda: Map<String, Any> = emptyMap(),
    var lastOfflineRefreshMillis: Long = 0,
    var dynamicExtensions: Map<String, Any> = emptyMap(),
    var config: Map<String, Any> = emptyMap(),
    var user: MutableMap<String, Any> = mutableMapOf(),
    var timeZoneName: String = "",
    val stage: String = "UNKNOWN",
    var activeEvent: Boolean = false,
    var isActivationStoryboardChecked: Boolean = false,
    @JsonProperty("enable_id3")
    val streamID3Enabled: Map<String, Any> = mapOf(),
    @JsonProperty("anonymized_pid")
    val anonymizedPid: String = ""
) {

    val shortCode: String
        get() = ShortCodes.encode(actCode)

    // A missing key yields "", but a stored value that is not a String makes the cast throw.
    val userFirstName: String
        get() = user.getOrDefault("fname", "") as String

    val userLastName: String
        get() = user.getOrDefault("lname", "") as String

    val userId: String
        get() = user.getOrDefault("_id", "") as String

    val userEmail: String
        get() = user.getOrDefault("email", "") as String

    val eventName: String
        get() = MapValueReader.getInstance().getAsStringFor("title", eventDescription)

    val timeZone: DateTimeZone
        get() {
            // An empty name falls back to the device's default zone; Joda's forID throws for an
            // unrecognised zone id.
            return if (timeZoneName.isEmpty())
                DateTimeZone.getDefault()
            else DateTimeZone.forID(timeZoneName)
        }

    val startDateTime: DateTime
        get() = dateValueOrUnknown(eventDescription.get("start_time"))

    val endDateTime: DateTime
        get() = dateValueOrUnknown(eventDescription.get("end_time"))

    // Times are stored in seconds, e.g. 90 becomes a DateTime at 90,000 ms. A missing value and an
    // explicit 0 both map to UNKNOWN_DATE_TIME, so the two cannot be told apart.
    private fun dateValueOrUnknown(value: Any?): DateTime {
        return valueToLong(value).let { timeInSeconds ->
            if (timeInSeconds != 0L) {
                DateTime(timeInSeconds.toMillis())
            } else {
                UNKNOWN_DATE_TIME
            }
        }
    }

    private fun valueToLong(value: Any?): Long {
        // String values are parsed with toLong, which throws on non-numeric text; Number values
        // drop any fraction, so 1.9 becomes 1.
        return when (value) {
            is String -> value.toLong()
            is Number -> value.toLong()
            else -> 0
        }
    }

    private fun Long.toMillis(): Long = TimeUnit.SECONDS.toMillis(this)

    fun setNodeInfo(nodeInfo: NodeInfo) {
        // The node URL is always replaced, with null stored as "".
        nodeUrl = nodeInfo.nodeUrl ?: ""
        // An empty manifest from the node keeps the manifest already held.
        if (nodeInfo.appManifest.isNotEmpty())
            manifest = nodeInfo.appManifest
    }

    fun setSessionData(session: Session) {
        parentEvent = session.parentEvent
        categoryId = session.categoryId
        eventDescription = session.description
        timeZoneName = session.eventTimeZonePersistent ?: ""
        languages = session.languages
        isTestEvent = session.isTestEvent
    }

    @Suppress("UNCHECKED_CAST")
    fun setBootstrapData(bootStrapMap: Map<String, Any>) {
        // Missing or non-map entries become empty maps, replacing any earlier value.
        eventSettings = bootStrapMap["settings"] as? Map<String, Any> ?: emptyMap()
        eventConfig = bootStrapMap["config"] as? Map<String, Any> ?: emptyMap()
        eventActions = bootStrapMap["actions"] as? Map<String, Any> ?: emptyMap()
        i18n = bootStrapMap["i18n"] as? Map<String, Any> ?: emptyMap()
        theme = bootStrapMap["theme"] as? Map<String, Any> ?: emptyMap()

        // Only a list is accepted; it is stored under the same key inside a one-entry map.
        dynamicExtensions = (bootStrapMap["personDynamicExtensions"] as? List<*>)
            ?.let {
                mapOf("personDynamicExtensions" to it)
            } ?: emptyMap()

        // Reads the same "config" entry as eventConfig, so both fields hold equal content.
        config = bootStrapMap["config"] as? Map<String, Any> ?: emptyMap()
        analyticsEndpoint = bootStrapMap["analytics_endpoint"] as? String ?: ""
    }

    fun getNodeApiUrl(): String {
        // No check on nodeUrl: an empty value gives "/api/v1/".
        return "$nodeUrl/api/v1/"
    }

    fun getRemoteDbName(): String {
        // For eid "abc" this returns "dbnode-ev-abc".
        return "$REMOTE_DB_PREFIX$eid"
    }

    @Suppress("UNCHECKED_CAST")
    val eventLockProperties: LockProperties?
        get() = if (("event_lock" in eventSettings)) {
            // A present key whose value is not a map makes the cast throw rather than return null.
            LockProperties(eventSettings.get("event_lock") as Map<String, Any>)
        } else {
            null
        }

    // A missing or non-Boolean "android" entry counts as enabled.
    val id3Enabled: Boolean
        get() = (streamID3Enabled["android"] as? Boolean) ?: true

    fun getServerAuthHeaders(): Map<String, String> {
        // Example: pid "p1" with activationUUID "u9" gives "p1/u9"; an empty pid with no UUID
        // gives "NA".
        val pid = if (pid.isNotEmpty()) pid else "NA"
        val prireroIdHeader = if (activationUUID.isNotEmpty()) "${pid}/${activationUUID}" else pid

        return mapOf(
            "X-Auth-Key" to authKey,
            "X-PrireRo-ID" to prireroIdHeader
        )
    }

    fun getMixpanelToken(): String {
        // Both casts are unchecked at runtime: a missing "analytics" entry, a map that is not a
        // HashMap, or a missing token throws.
        return ((eventSettings["analytics"] as HashMap<*, *>)["mixpanel_token"] as String)
    }

    fun isAnonymousAnalytics(): Boolean {
        return ((eventSettings["analytics"] as HashMap<*, *>)["anonymized"] as Boolean)
    }

    fun isEventLocked(): Boolean {
        return this.eventLockProperties?.isLockEnabled ?: false
    }

    companion object {
        private const val REMOTE_DB_PREFIX = "dbnode-ev-"

        /**
         * Epoch millisecond 0, returned by the date getters whenever no start or end time is
         * known.
         */
        @JvmStatic
        val UNKNOWN_DATE_TIME: DateTime = DateTime(0L)
    }

    val region: String
        get() = when {
            // Checks run in this order and the first match wins, so a URL containing both "eu-"
            // and "us-" maps to eu-central-1; "au-" maps to ap-southeast-2.
            getNodeApiUrl().contains("eu-") -> "eu-central-1"
            getNodeApiUrl().contains("us-") -> "us-west-2"
            getNodeApiUrl().contains("ap-") -> "ap-southeast-1"
            getNodeApiUrl().contains("au-") -> "ap-southeast-2"
            else -> "none"
        }

    val shouldShowUserInitials: Boolean
        get() {
            // Any missing, non-map or non-Boolean value, or any exception while reading, falls
            // back to showing initials.
            return runCatching {
                val person = eventSettings["person"] as? Map<*, *>
                person?.get("show_initials") as? Boolean
            }.getOrNull() ?: true
        }

    fun hasAuthKey(): Boolean = authKey.isNotEmpty()
}
