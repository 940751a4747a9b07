/*
 * Builds SessionRowInfo objects from RenderValues. Each of the three creation entry points routes
 * to one private builder, which takes the base info from the superclass and then fills the session
 * fields from named render keys. These fields are the ones SessionRowBinder later reads, where an
 * empty or null string counts as absent.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

import common.SessionRowRenderer;

public final class SessionRowInfoFactory extends SessionRowRenderer {
    @Override
    public final BaseSessionRowInfo createSessionRowInfo(RenderValues renderValues) {
        return buildSessionRowInfo(renderValues);
    }

    @Override
    public final BaseRowInfo createRowInfo(RenderValues renderValues) {
        return buildSessionRowInfo(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return buildSessionRowInfo(renderValues);
    }

    /**
     * The cast throws ClassCastException unless super.createSessionRowInfo returns a
     * SessionRowInfo.
     */
    private SessionRowInfo buildSessionRowInfo(RenderValues renderValues) {
        SessionRowInfo sessionRowInfo = (SessionRowInfo) super.createSessionRowInfo(renderValues);
        // Each key is rendered on its own through renderString, so a key with no value leaves only
        // its own field empty and the binder hides or skips just that part of the row.
        sessionRowInfo.tag = renderString(renderValues, "tag");
        sessionRowInfo.tagColor = renderString(renderValues, "tag_color");
        sessionRowInfo.tagTitleColor = renderString(renderValues, "tag_title_color");
        sessionRowInfo.tagBorderColor = renderString(renderValues, "tag_border_color");
        sessionRowInfo.trackIndicatorColor = renderString(renderValues, "track_indicator_color");
        sessionRowInfo.start = renderString(renderValues, "start");
        sessionRowInfo.end = renderString(renderValues, "end");
        // hide_hours and registered act as flags in the binder: any non-empty rendered text hides
        // the hours or shows the checkmark.
        sessionRowInfo.hideHours = renderString(renderValues, "hide_hours");
        sessionRowInfo.endDateHidden = renderString(renderValues, "end_date_hidden");
        sessionRowInfo.registered = renderString(renderValues, "registered");
        return sessionRowInfo;
    }

    /**
     * Both factory methods return a new, empty SessionRowInfo on each call, so rows never share
     * one info object.
     */
    @Override
    public final BaseRowInfo newRowInfo() {
        return new SessionRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new SessionRowInfo();
    }
}
