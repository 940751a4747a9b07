/*
 * Runs one insert per execute call: the shared Room statement is acquired, read binds t's values
 * onto it, executeInsert runs, and finally releases it even if binding or insertion throws.
 */
package o;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class IconCompat<T> extends SharedSQLiteStatement {
    public IconCompat(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    protected abstract void read(SupportSQLiteStatement supportSQLiteStatement, T t);

    public final void execute(T t) {
        SupportSQLiteStatement statement = acquire();
        try {
            read(statement, t);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
