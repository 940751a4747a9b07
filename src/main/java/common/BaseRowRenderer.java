/*
 * Builds the row data object for a list row from a set of render values. The object comes from the
 * superclass's preCalculateRow, and createRowInfo then fills its text, image and swipe-action
 * fields from named template outputs. preCalculateRow is overridden to route through
 * createRowInfo. newRowInfo is the hook a subclass overrides to supply a richer row type I.
 */
package common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

import o.AbstractRowRenderer;

public class BaseRowRenderer<I extends BaseRowInfo>
        extends AbstractRowRenderer {
    /**
     * Supplies the empty row object through newRowInfo, so a subclass that overrides newRowInfo
     * changes the type returned here as well.
     */
    protected RowInfo createInfoObject()
    {
        return newRowInfo();
    }

    public I createRowInfo(RenderValues paramRenderValues)
    {
        // Calls the superclass's preCalculateRow directly rather than this class's override, which
        // would loop back into createRowInfo; the cast needs that result to be a BaseRowInfo.
        BaseRowInfo localBaseRowInfo = (BaseRowInfo)super.preCalculateRow(paramRenderValues);
        localBaseRowInfo.title = renderString(paramRenderValues, "title");
        localBaseRowInfo.subtitle = renderString(paramRenderValues, "subtitle");
        localBaseRowInfo.badge = renderString(paramRenderValues, "badge");
        localBaseRowInfo.img = renderString(paramRenderValues, "img");
        localBaseRowInfo.placeHolder = renderString(paramRenderValues, "placeholder_img");
        // The scale mode is parsed from the rendered string rather than stored as raw text.
        localBaseRowInfo.imageScaleMode = ScaleMode.fromString(renderString(paramRenderValues, "img_scale_mode"));
        localBaseRowInfo.backgroundImage = renderString(paramRenderValues, "background_img");
        Object localObject = paramRenderValues.get("swipe_actions");
        // When no swipe_actions value is present, the field keeps whatever the new row object
        // already held.
        if (localObject != null) {
            // The anonymous TypeReference keeps the element type, so Jackson turns each raw entry
            // into a SwipeAction instead of a map; a value that cannot be converted makes
            // convertValue throw.
            localObject = ObjectMapperFactory.getObjectMapper().convertValue(localObject, new TypeReference<List<SwipeAction>>() {});
            localBaseRowInfo.swipeActions = ((List)localObject);
        }
        return (I) localBaseRowInfo;
    }

    protected I newRowInfo()
    {
        return (I) new BaseRowInfo();
    }

    public RowInfo preCalculateRow(RenderValues paramRenderValues)
    {
        return createRowInfo(paramRenderValues);
    }
}
