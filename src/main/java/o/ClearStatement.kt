/*
 * Reusable Room statement removing all rows of the events table whose appEIDPID equals its one
 * bound parameter.
 */
package o

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

internal class ClearStatement(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
        val query: String = "DELETE From events WHERE appEIDPID = ?"
        return query
    }
}
