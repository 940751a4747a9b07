/*
 * Specialises a row inflater for session rows so that the theme row it resolves carries a
 * session-specific override. applyTheme records the row info before delegating, and rowNode later
 * reads it to pick the session type.
 */
package o;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

public class SessionViewManagerScope<H extends SessionViewManagerScope.SessionViewHolder, I extends BaseSessionRowInfo>
extends RowInflater<H, I> {
    private I rowInfo;

    @Override
    public void applyTheme(H holder, I info) {
        // This is set before delegating so that any rowNode call made during theming sees this
        // row's info.
        rowInfo = info;
        super.applyTheme(holder, info);
    }

    @Override
    protected final JsonNode rowNode(){
        return ThemeHelper.getOrCreate().getCurrentTheme().getRow(getRowRenderType(), nodeOrMissing(), getRenderableDoc().getSessionRowThemeOverride(SessionsNavFragment.SessionType.fromRowInfo(rowInfo)));
    }

    public static class SessionViewHolder extends RowInflater.RowHolder
    {

        public SessionViewHolder(View view) {
            super(view);
        }
    }
}
