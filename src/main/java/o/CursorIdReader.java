/*
 * Reads column 0 of the cursor's next row as a Long, or returns null when no row remains.
 */
package o;

import android.database.Cursor;

import app.EventStore;

public final class CursorIdReader implements EventStore.Function {
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        return null;
    }
}
