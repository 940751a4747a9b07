package o

import androidx.room.RoomDatabase

internal class ResponseInsertAdapter(database: RoomDatabase) : IconCompat(database) {
    public override fun read(): String {
        // INSERT OR REPLACE overwrites any existing row with the same key instead of failing.
        return "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
    }

    /**
     * Parameter indexes are 1-based and follow the column order in the SQL; null fields are bound
     * as SQL NULL.
     */
    public override fun read(statement: `AbsSavedState$1`, value: Any?) {
        val response = value as CachedResponse
        if (response.endPoint == null) {
            statement.IconCompatParcelizer(1)
        } else {
            statement.RemoteActionCompatParcelizer(1, response.endPoint)
        }
        if (response.appEIDPID == null) {
            statement.IconCompatParcelizer(2)
        } else {
            statement.RemoteActionCompatParcelizer(2, response.appEIDPID)
        }
        // paramsHash is bound without a null check, so it is treated as non-null.
        statement.RemoteActionCompatParcelizer(3, response.paramsHash)
        if (response.responseJson == null) {
            statement.IconCompatParcelizer(4)
        } else {
            statement.RemoteActionCompatParcelizer(4, response.responseJson)
        }
    }
}
