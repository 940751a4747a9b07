package o;

import androidx.room.RoomDatabase;

public abstract class IconCompat<T> extends getSwipeDirs {
    public IconCompat(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    protected abstract void read(AbsSavedState$1 supportSQLiteStatement, T t);

    public final void execute(T t) {
        AbsSavedState$1 statement = IconCompatParcelizer();
        try {
            read(statement, t);
            statement.write();
        } finally {
            read(statement);
        }
    }
}
