package o

/**
 * A simple DAO handling offline events. Events whose upload failed are saved here.
 */
interface OfflineEventStore {
    /** Add the event to the group of events stored for an appEIDPID */
    suspend fun put(nodeAppEIDPID: String, event: Map<String, Any?>)

    /** Return the group of events stored for an appEIDPID */
    suspend fun get(nodeAppEIDPID: String): List<Map<String, Any?>>

    /** Remove the group of events stored for an appEIDPID */
    suspend fun remove(nodeAppEIDPID: String)
}
