/*
 * Room insertion adapter that caches an API response, storing the endpoint, appEIDPID, a hash of
 * the request parameters and the response JSON.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class ResponseInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<CachedResponse>(database) {
    public override fun createQuery(): String {
        // With INSERT OR REPLACE, a new row that clashes with an existing unique key overwrites
        // it, so saving a response again for the same key replaces the older one.
        return "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, value: CachedResponse) {
        val response = value as CachedResponse
        if (response.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, response.endPoint)
        }
        if (response.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, response.appEIDPID)
        }
        statement.bindLong(3, response.paramsHash.toLong())
        if (response.responseJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, response.responseJson)
        }
    }
}
