/*
 * Turns the rows a cursor has left into a list of TransportContext values, one per row and in
 * cursor order; an exhausted cursor gives an empty list.
 */
package o;

import android.database.Cursor;
import android.util.Base64;

import app.EventStore;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps every remaining row to a transport context, using columns 1 to 3; column 0 is not read.
 */
public final class CursorListReader implements EventStore.Function {
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        List<Object> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 1 holds the backend name and column 2 an integer priority code that
            // PriorityMapping converts.
            TransportContext.Builder builder = TransportContext.builder().setBackendName(cursor.getString(1)).setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String string = cursor.getString(3);
            // Extras are Base64 text decoded with default flags; a null column gives null extras,
            // not an empty array.
            arrayList.add(builder.setExtras(string == null ? null : Base64.decode(string, 0)).build());
        }
        return arrayList;
    }
}
