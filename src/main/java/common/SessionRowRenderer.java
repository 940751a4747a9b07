/*
 * Builds session rows: it reuses the base row fields, then adds a row id rendered from the nav
 * doc's pagination key template and, for master rows, an expanded flag. init must run first,
 * because it picks the mustache templates for the session type derived from the row render type.
 * It also stores the pagination templates that createSessionRowInfo reads. Both createRowInfo and
 * preCalculateRow lead to createSessionRowInfo.
 */
package common;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import o.MustacheHelper;

public class SessionRowRenderer<I extends BaseSessionRowInfo>
        extends BaseRowRenderer {
    /**
     * Set by init and null until then, so building a row before init fails on getKey.
     */
    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;
    /**
     * True only when the row render type maps to the Master session type.
     */
    private boolean master;

    @Override
    public BaseRowInfo createRowInfo(RenderValues paramRenderValues)
    {
        return createSessionRowInfo(paramRenderValues);
    }

    public I createSessionRowInfo(RenderValues paramRenderValues)
    {
        // super.createRowInfo is BaseRowRenderer's version, so this does not loop back into the
        // override above; the cast requires the object it builds to be a BaseSessionRowInfo.
        BaseSessionRowInfo localBaseSessionRowInfo = (BaseSessionRowInfo)super.createRowInfo(paramRenderValues);
        localBaseSessionRowInfo.rowId = MustacheHelper.render(this.paginationTemplates.getKey(), paramRenderValues);
        paramRenderValues.get("agenda_type");
        if (this.master) {
            // Boolean.valueOf gives true only for the text true, in any letter case; a missing or
            // other value gives false. Non-master rows leave expanded untouched.
            localBaseSessionRowInfo.expanded = Boolean.valueOf(renderString(paramRenderValues, "expanded"));
        }
        return (I) localBaseSessionRowInfo;
    }

    public void init(RenderableNavDoc paramRenderableNavDoc, RowRenderType paramRowRenderType)
    {
        SessionsNavFragment.SessionType localSessionType = SessionsNavFragment.SessionType.fromRowRenderType(paramRowRenderType);
        // Mustache templates come from the render info keyed by the session type, while the
        // pagination templates below come from the nav doc's default render info.
        setMustacheTemplates(paramRenderableNavDoc.getRenderInfo(localSessionType.renderKey).getMustacheTemplates());
        this.paginationTemplates = paramRenderableNavDoc.getRenderInfo().getPaginationTemplates();
        this.master = (localSessionType == SessionsNavFragment.SessionType.Master);
    }

    public RowInfo preCalculateRow(RenderValues paramRenderValues)
    {
        return createSessionRowInfo(paramRenderValues);
    }
}
