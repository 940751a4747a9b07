/*
 * Maps a theme's alignment string to a TextView gravity, pairing START or END with vertical
 * centring for the two sides.
 */
package com.prirero.android.models.enums;

import android.view.Gravity;

/**
 * A theme's horizontal text "alignment"; unknown or missing values give UNDEFINED, which leaves
 * the view's gravity as it is.
 */
public enum TextGravity {
    LEFT("left", Gravity.START | Gravity.CENTER_VERTICAL),
    CENTER("center", Gravity.CENTER),
    RIGHT("right", Gravity.END | Gravity.CENTER_VERTICAL),
    UNDEFINED("", Gravity.NO_GRAVITY);

    private final String dbValue;
    public final int gravity;

    TextGravity(String dbValue, int gravity) {
        this.dbValue = dbValue;
        this.gravity = gravity;
    }

    public static TextGravity fromDbStrig(String value) {
        for (TextGravity textGravity : values()) {
            // Case is ignored and UNDEFINED never matches, so it comes only from the fallback:
            // "Right" gives RIGHT, while null or "justify" gives UNDEFINED.
            if (textGravity != UNDEFINED && textGravity.dbValue.equalsIgnoreCase(value)) {
                return textGravity;
            }
        }
        return UNDEFINED;
    }
}
