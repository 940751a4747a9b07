/*
 * Row scope that logs an error and then delegates layout inflation and row binding unchanged to
 * SpacerRowScope.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class NavDocRowScope extends SpacerRowScope {

    @Override
    protected final View inflateLayout(int layoutRes, ViewGroup parent) {
        // Logged on every call, before the super call and whatever it returns.
        AppLogger.error("Unable to inflation the row, layout id: : " + layoutRes);
        return super.inflateLayout(layoutRes, parent);
    }

    @Override
    public final void bind(RowInflater.RowHolder holder, BaseRowInfo info) {
        // getRenderableDoc() is called twice here; a null return would throw before super.bind runs.
        AppLogger.error("Unable to setup the row for navDoc: " + getRenderableDoc() + ", Unknown row type" + getRenderableDoc().getRowRenderType());
        super.bind(holder, info);
    }
}
