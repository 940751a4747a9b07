package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Fallback row scope: every inflate and bind reports an error, then hands off to the default
 * behaviour.
 */
public final class NavDocRowScope extends SpacerRowScope {

    @Override
    protected final View inflateRow(int layoutRes, ViewGroup parent) {
        AppLogger.error("Unable to inflation the row, layout id: : " + layoutRes);
        return super.inflateRow(layoutRes, parent);
    }

    @Override
    public final void bindRow(RowViewScope.Holder holder, BaseRowInfo info) {
        // getNavDoc() is called twice here; a null return would throw before super.bindRow runs.
        AppLogger.error("Unable to setup the row for navDoc: " + getNavDoc() + ", Unknown row type" + getNavDoc().getRowRenderType());
        super.bindRow(holder, info);
    }
}
