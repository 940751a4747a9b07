/*
 * Groups a list of pending analytics event maps under one appEidPid string.
 */
package o

data class DBPendingAnalyticsEvents(
    val appEidPid: String,
    val events: List<Map<String, Any>>,
)
