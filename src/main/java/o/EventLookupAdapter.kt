package o

import androidx.room.RoomDatabase

internal class EventLookupAdapter(database: RoomDatabase) : IconCompat(database) {
    public override fun read(): String {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    public override fun read(statement: `AbsSavedState$1`, value: Any?) {
        val lock = value as EventLock
        statement.RemoteActionCompatParcelizer(1, lock.id)
        if (lock.appEIDPID == null) {
            statement.IconCompatParcelizer(2)
        } else {
            statement.RemoteActionCompatParcelizer(2, lock.appEIDPID)
        }
        // SQLite has no boolean type; true is stored as 1 and false as 0.
        val _tmp: Long = if (lock.areBiometricsEnabled) 1L else 0L
        statement.RemoteActionCompatParcelizer(3, _tmp)
        statement.RemoteActionCompatParcelizer(4, lock.attempts)
        if (lock.code == null) {
            statement.IconCompatParcelizer(5)
        } else {
            statement.RemoteActionCompatParcelizer(5, lock.code)
        }
    }
}
