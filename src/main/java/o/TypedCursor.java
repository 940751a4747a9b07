/*
 * Cursor subtype redeclaring getType, whose codes drive how SqlUtils.fillWindow copies each
 * column.
 */
package o;

import android.database.Cursor;

public interface TypedCursor extends Cursor {
    @Override
    int getType(int column);
}
