/*
 * Room adapter that deletes from the events table by the PrireRoEvent's appEIDPID.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.prirero.android.domain.data.model.PrireRoEvent

internal class EventDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<PrireRoEvent>(database) {
    public override fun createQuery(): String {
        return "DELETE FROM `events` WHERE `appEIDPID` = ?"
    }

    public override fun bind(statement: SupportSQLiteStatement, value: PrireRoEvent) {
        val event = value as PrireRoEvent
        // The key is appEIDPID, not a row id, so deleting one event removes every events row
        // sharing that appEIDPID; a null value binds NULL and matches nothing.
        if (event.appEIDPID == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, event.appEIDPID)
        }
    }
}
