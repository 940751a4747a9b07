/*
 * Reusable Room statement that deletes every analytics_events row for one appEIDPID, bound to its
 * single parameter.
 */
package o

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

internal class ClearAllStatement(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
        val query: String = "DELETE From analytics_events WHERE appEIDPID = ?"
        return query
    }
}
