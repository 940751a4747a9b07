package o

import androidx.room.RoomDatabase

import com.prirero.android.domain.data.model.PrireRoEvent

internal class EventDeleteAdapter(database: RoomDatabase) : PrecomputedTextCompat(database) {
    public override fun read(): String {
        // Deletes every events row matching appEIDPID; a null key binds NULL, which never equals
        // anything, so nothing is deleted.
        return "DELETE FROM `events` WHERE `appEIDPID` = ?"
    }

    public override fun AudioAttributesCompatParcelizer(statement: `AbsSavedState$1`, value: Any?) {
        val event = value as PrireRoEvent
        if (event.appEIDPID == null) {
            statement.IconCompatParcelizer(1)
        } else {
            statement.RemoteActionCompatParcelizer(1, event.appEIDPID)
        }
    }
}
