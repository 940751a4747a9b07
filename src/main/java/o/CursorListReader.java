package o;

import android.database.Cursor;
import android.util.Base64;

import androidx.camera.core.impl.CameraCaptureMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps every remaining row to a registry entry, using columns 1 to 3; column 0 is not read.
 */
public final class CursorListReader implements QueryBundle.RowMapper {
    @Override
    public final Object map(Object obj) {
        Cursor cursor = (Cursor) obj;
        List<Object> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            ModelRegistry.Entry builder = ModelRegistry.builder().setName(cursor.getString(1)).setType(CameraCaptureMetaData.IconCompatParcelizer(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column 3 stays null instead of being decoded as Base64.
            arrayList.add(builder.setData(string == null ? null : Base64.decode(string, 0)).build());
        }
        return arrayList;
    }
}
