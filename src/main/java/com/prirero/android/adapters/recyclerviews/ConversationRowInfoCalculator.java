/*
 * Turns a conversation message's render values into a ConversationRowInfo for its row. Each known
 * key is copied as a string, with an empty string when the value is absent. The timestamp is
 * parsed to a number, written back into the render values and stored on the row. The formatted
 * creation time comes from its own key, or when that is empty from rendering the time value.
 */
package com.prirero.android.adapters.recyclerviews;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.utils.RenderValues;

import o.AbstractRowRenderer;

public class ConversationRowInfoCalculator extends AbstractRowRenderer<ConversationRowInfo> {

    public static final String READ_STATUS = "status";
    private static final String TIMESTAMP_KEY = "timestamp";
    public static final String FORMATTED_TIME = "creation_formatted_time";

    @NonNull
    @Override
    public ConversationRowInfo preCalculateRow(@NonNull RenderValues renderValues) {
        ConversationRowInfo rowInfo = super.preCalculateRow(renderValues);

        Object id = renderValues.get("_id");
        Object conversationId = renderValues.get("conversation_id");
        renderString(renderValues, RecyclerModelAdapter.IMG);
        Object readStatus = renderValues.get(READ_STATUS);
        Object body = renderValues.get("body");
        Object fpOwner = renderValues.get("fp_owner");
        Object dateNotification = renderValues.get("date_notification");
        Object systemNotification = renderValues.get("system_notification");
        Object type = renderValues.get("type");

        Boolean isLast = CouchTyper.asBoolean(renderValues.get("last"));
        Number timestamp = CouchTyper.asLongOrNull(renderValues.get(TIMESTAMP_KEY));
        // Writing the parsed value back means later readers of these render values see a number
        // instead of the raw value.
        if (timestamp != null) {
            // store the parsed timestamp as a number
            renderValues.put(TIMESTAMP_KEY, timestamp);
        }

        // Absent values become empty strings, so callers of the row fields need no null checks.
        rowInfo.id = id == null ? "" : id.toString();
        rowInfo.conversationId = conversationId == null ? "" : conversationId.toString();
        rowInfo.status = readStatus == null ? "" : readStatus.toString();
        rowInfo.body = body == null ? "" : body.toString();
        rowInfo.fpOwner = fpOwner == null ? "" : fpOwner.toString();
        rowInfo.dateNotification = dateNotification == null ? "" : dateNotification.toString();
        rowInfo.systemNotification = systemNotification == null ? "" : systemNotification.toString();
        rowInfo.type = type == null ? "" : type.toString();
        // A missing or unparsable last flag counts as false.
        rowInfo.last = isLast != null && isLast;
        // A missing timestamp is stored as 0.
        rowInfo.timestamp = timestamp == null ? 0 : timestamp.longValue();

        Object creationFormattedTime = renderValues.get(FORMATTED_TIME);
        CharSequence formattedTime = creationFormattedTime == null ? "" : creationFormattedTime.toString();
        // The precomputed creation_formatted_time wins, and the rendered time value is used only
        // when that is absent or empty.
        if (TextUtils.isEmpty(formattedTime)) {
            formattedTime = renderString(renderValues, "time");
        }
        rowInfo.creationFormattedTime = formattedTime == null ? "" : formattedTime.toString();

        return rowInfo;
    }

    @Override
    protected ConversationRowInfo createInfoObject() {
        return new ConversationRowInfo();
    }
}
