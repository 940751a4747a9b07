package o;

import android.database.Cursor;

/**
 * Reads the first column of the next row as a Long, or null when no row remains.
 */
public final class CursorIdReader implements QueryBundle.RowMapper {
    @Override
    public final Object map(Object obj) {
        Cursor cursor = (Cursor) obj;
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        return null;
    }
}
