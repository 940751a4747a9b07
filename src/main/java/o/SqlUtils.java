/*
 * Static helpers between cursors and SQLCipher statements. fillWindow copies rows from a
 * TypedCursor into a CursorWindow, starting at a given position. bindValue binds a Java object to
 * a statement parameter, choosing the bind call by its runtime type.
 */
package o;

import android.database.Cursor;
import android.database.CursorWindow;

import net.sqlcipher.database.SQLiteProgram;

public final class SqlUtils {

    static {
        String[] countColumns = new String[1];
        countColumns[0] = "count(*)";
    }

    public static void fillWindow(TypedCursor cursor, int pos, CursorWindow w) {
        // An out-of-range start returns before anything is touched, so the window is not even
        // cleared.
        if (pos < 0 || pos >= cursor.getCount()) {
            return;
        }

        // The cursor's position is saved here and restored at the end, so callers see it
        // unchanged.
        int oldPos = cursor.getPosition();
        int columns = cursor.getColumnCount();
        w.clear();
        // Window rows are addressed by absolute cursor position, so pos starts at the requested
        // row and grows by one per cursor row.
        w.setStartPosition(pos);
        w.setNumColumns(columns);
        if (cursor.moveToPosition(pos)) {
            do {
                // allocRow returns false once the window has no room; the loop stops and keeps the
                // rows already copied.
                if (!w.allocRow()) {
                    break;
                }

                for (int i = 0; i < columns; i++) {
                    int type = cursor.getType(i);
                    boolean success;
                    switch (type) {
                        case Cursor.FIELD_TYPE_NULL:
                            success = w.putNull(pos, i);
                            break;

                        case Cursor.FIELD_TYPE_INTEGER:
                            success = w.putLong(cursor.getLong(i), pos, i);
                            break;

                        case Cursor.FIELD_TYPE_FLOAT:
                            success = w.putDouble(cursor.getDouble(i), pos, i);
                            break;

                        case Cursor.FIELD_TYPE_BLOB:
                            {
                                byte[] blob = cursor.getBlob(i);
                                // A null blob is stored as a null cell rather than passed to
                                // putBlob.
                                success = (blob != null)
                                        ? w.putBlob(blob, pos, i)
                                        : w.putNull(pos, i);
                            }
                            break;

                        case Cursor.FIELD_TYPE_STRING:
                        default:
                            {
                                String s = cursor.getString(i);
                                // Unknown type codes fall through to this string branch, and a
                                // null string is stored as a null cell.
                                success = (s != null)
                                        ? w.putString(s, pos, i)
                                        : w.putNull(pos, i);
                            }
                            break;
                    }

                    if (!success) {
                        // freeLastRow drops the partly written row, and this break leaves only the
                        // column loop.
                        w.freeLastRow();
                        break;
                    }
                }

                pos += 1;
            } while (cursor.moveToNext());
        }

        cursor.moveToPosition(oldPos);
    }

    public static void bindValue(SQLiteProgram stmt, int index, Object value) {
        // Order matters: Double and Float are tested before the general Number case. For example,
        // 2.5f binds as the double 2.5, Integer 7 binds as long 7, and a BigDecimal 2.9 binds as
        // long 2 through longValue.
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            stmt.bindDouble(index, ((Number)value).doubleValue());
        } else if (value instanceof Number) {
            stmt.bindLong(index, ((Number)value).longValue());
        } else if (value instanceof Boolean) {
            Boolean bool = (Boolean)value;
            // Booleans bind as the integers 1 or 0.
            if (bool) {
                stmt.bindLong(index, 1L);
            } else {
                stmt.bindLong(index, 0L);
            }
        } else if (value instanceof byte[]){
            stmt.bindBlob(index, (byte[]) value);
        } else {
            // Any other object, including a String, binds as its toString() text.
            stmt.bindString(index, value.toString());
        }
    }

    private SqlUtils() {
    }
}
