/*
 * Turns a theme's vertical alignment string into a RelativeLayout rule constant held in
 * alignmentRule.
 */
package com.prirero.android.models.enums;

import android.widget.RelativeLayout;

/**
 * A theme's "alignment_vertical" as the RelativeLayout rule that places a view; unknown values
 * align to the top.
 */
public enum VerticalGravity {
    TOP("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    BOTTOM("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);

    private final String dbValue;
    public final int alignmentRule;

    VerticalGravity(String dbValue, int alignmentRule) {
        this.dbValue = dbValue;
        this.alignmentRule = alignmentRule;
    }

    public static VerticalGravity fromDbStrig(String value) {
        for (VerticalGravity verticalGravity : values()) {
            // Case is ignored, so "Bottom" gives BOTTOM; null or any unknown string matches no
            // entry, since equalsIgnoreCase is false for both, and falls through to TOP.
            if (verticalGravity.dbValue.equalsIgnoreCase(value)) {
                return verticalGravity;
            }
        }
        return TOP;
    }
}
