/*
 * Uses the system resources' density, so no context is needed; Math.round turns 1.5 px into 2.
 */
package common;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display's density, e.g. 8 dp at density 2.0 gives 16 px.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
