// Stand-in for PSPDFKit's shrunk localization helper (internal.ye; PSPDFKit is not served): the app's string.
package com.pspdfkit.internal;

import android.content.Context;
import android.view.View;

public final class ye {
    private ye() {
    }

    public static String a(Context context, int resourceId, View view) {
        return context.getString(resourceId);
    }
}
