package o

import androidx.room.RoomDatabase

internal class ClearAllStatement(__db: RoomDatabase) : getSwipeDirs(__db) {
    public override fun read(): String {
        // Removes all analytics_events rows for one appEIDPID.
        val query: String = "DELETE From analytics_events WHERE appEIDPID = ?"
        return query
    }
}
