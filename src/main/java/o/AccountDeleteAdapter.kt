/*
 * Room adapter that deletes one account row by matching the entity's id against the id column of
 * the accounts table.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.prirero.android.domain.db.dto.DBAccount

internal class AccountDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<DBAccount>(database) {
    public override fun createQuery(): String {
        return "DELETE FROM `accounts` WHERE `id` = ?"
    }

    public override fun bind(statement: SupportSQLiteStatement, value: DBAccount) {
        val account = value as DBAccount
        // A null id binds NULL, and since = NULL matches no row, nothing is deleted.
        if (account.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, account.id)
        }
    }
}
