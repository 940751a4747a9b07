/*
 * Extends the base row renderer for sponsor rows. newRowInfo supplies the SponsorRowInfo type, and
 * createRowInfo fills the base fields through super before adding its own.
 */
package common;

import android.graphics.Color;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * Sponsor rows add the label's text, its description and its colours to the base row data.
 */
public class SponsorRowInfoCalculator extends BaseRowRenderer<SponsorRowInfo> {
    @Override
    protected SponsorRowInfo newRowInfo() {
        return new SponsorRowInfo();
    }

    @Override
    public SponsorRowInfo createRowInfo(RenderValues renderValues) {
        SponsorRowInfo info = super.createRowInfo(renderValues);
        info.text = renderString(renderValues, "text");
        info.description = renderString(renderValues, "description");
        ThemeHelper themeHelper = ThemeHelper.getOrCreate();
        // Colours arrive as strings under background_color and text_color, and parseColor is given
        // transparent for the background and black for the text as the defaults.
        info.backgroundColor = themeHelper.parseColor(renderString(renderValues, "background_color"), Color.TRANSPARENT);
        info.textColor = themeHelper.parseColor(renderString(renderValues, "text_color"), Color.BLACK);
        return info;
    }
}
