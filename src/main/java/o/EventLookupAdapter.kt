/*
 * Room insertion adapter that writes a DBEventLock into event_locks, replacing any existing row
 * that conflicts with it on a unique key.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventLookupAdapter(database: RoomDatabase) : EntityInsertionAdapter<DBEventLock>(database) {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, value: DBEventLock) {
        val lock = value as DBEventLock
        // nullif turns an id of 0 into NULL, so a lock whose id is still 0 is inserted without a
        // fixed id rather than with id 0.
        statement.bindLong(1, lock.id.toLong())
        if (lock.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, lock.appEIDPID)
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        val _tmp: Long = if (lock.areBiometricsEnabled) 1L else 0L
        statement.bindLong(3, _tmp)
        statement.bindLong(4, lock.attempts.toLong())
        if (lock.code == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, lock.code)
        }
    }
}
