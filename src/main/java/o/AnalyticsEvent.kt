/*
 * Pairs a list of key-value event maps with one appEidPid string; equality compares both.
 */
package o

data class AnalyticsEvent(val appEidPid: String, val events: List<Map<String, Any?>>)
