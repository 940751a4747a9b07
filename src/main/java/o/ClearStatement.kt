package o

import androidx.room.RoomDatabase

internal class ClearStatement(__db: RoomDatabase) : getSwipeDirs(__db) {
    public override fun read(): String {
        // Removes all events rows for one appEIDPID, bound as the single parameter.
        val query: String = "DELETE From events WHERE appEIDPID = ?"
        return query
    }
}
