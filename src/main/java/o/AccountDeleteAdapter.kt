package o

import androidx.room.RoomDatabase

import com.prirero.android.domain.db.dto.DBAccount

internal class AccountDeleteAdapter(database: RoomDatabase) : PrecomputedTextCompat(database) {
    public override fun read(): String {
        // A null id binds NULL, and "id = NULL" matches no row, so nothing is deleted.
        return "DELETE FROM `accounts` WHERE `id` = ?"
    }

    public override fun AudioAttributesCompatParcelizer(statement: `AbsSavedState$1`, value: Any?) {
        val account = value as DBAccount
        if (account.id == null) {
            statement.IconCompatParcelizer(1)
        } else {
            statement.RemoteActionCompatParcelizer(1, account.id)
        }
    }
}
