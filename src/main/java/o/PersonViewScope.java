/*
 * Renders person rows with PersonRowInfo objects. Both factory methods return a fresh instance,
 * and createRowInfo and preCalculateRow each take the parent's filled row info and add the
 * position rendered from the "position" value.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import common.BaseRowRenderer;

public final class PersonViewScope extends BaseRowRenderer {
    @Override
    public final BaseRowInfo newRowInfo() {
        return new PersonRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new PersonRowInfo();
    }

    @Override
    public final BaseRowInfo createRowInfo(RenderValues renderValues) {
        PersonRowInfo personRowInfo = (PersonRowInfo) super.createRowInfo(renderValues);
        // preCalculateRow fills position the same way, so any change here must be made in both
        // methods.
        personRowInfo.position = renderString(renderValues, "position");
        return personRowInfo;
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        // This calls the parent's createRowInfo rather than preCalculateRow, so it gives the
        // same result as createRowInfo.
        PersonRowInfo personRowInfo = (PersonRowInfo) super.createRowInfo(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        return personRowInfo;
    }
}
