// Stand-in for PSPDFKit's shrunk icon helper (internal.h5; PSPDFKit is not served): a tinted round icon.
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class h5 {
    private h5() {
    }

    public static Drawable a(Context context, int backgroundColor, int iconColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(backgroundColor);
        drawable.setStroke(Math.round(context.getResources().getDisplayMetrics().density), iconColor);
        return drawable;
    }
}
