/*
 * Extends the base row renderer for message rows. newRowInfo supplies a MessageRowInfo, and
 * createRowInfo adds the message fields, read by key from the render values, onto the base
 * renderer's result. The two label colours go through the shared ThemeHelper with fixed defaults.
 */
package common;

import android.graphics.Color;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * Message rows add the body, time, read status, sender and the coloured label to the base row
 * data.
 */
public class MessageRowInfoCalculator extends BaseRowRenderer<MessageRowInfo> {
    @Override
    protected MessageRowInfo newRowInfo() {
        return new MessageRowInfo();
    }

    @Override
    public MessageRowInfo createRowInfo(RenderValues renderValues) {
        // The base renderer fills the common row fields first; the message fields are added on top
        // of its result.
        MessageRowInfo info = super.createRowInfo(renderValues);
        // Each field is rendered from its own key, so a key that is missing from the render values
        // affects only that field.
        info.body = renderString(renderValues, "body");
        info.time = renderString(renderValues, "time");
        info.status = renderString(renderValues, "status");
        info.senderName = renderString(renderValues, "sender_name");
        info.label = renderString(renderValues, "label");
        ThemeHelper themeHelper = ThemeHelper.getOrCreate();
        // parseColor is given transparent as the default for the label background and black for
        // the label text.
        info.labelColor = themeHelper.parseColor(renderString(renderValues, "label_color"), Color.TRANSPARENT);
        info.labelTextColor = themeHelper.parseColor(renderString(renderValues, "label_text_color"), Color.BLACK);
        return info;
    }
}
