/*
 * Opens each link of the list, in order, as a view intent kept inside this app's own package,
 * using the context that AppContextHolder gives.
 */
package shared;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import o.AppContextHolder;

/** Hands a tap's links (prirero://function?{params}) in order to the app's own deep-link entry. */
public final class DeepLinkHandler {

    private DeepLinkHandler() {
    }

    public static void open(List<String> links) {
        Context context = AppContextHolder.context();
        for (String link : links) {
            // An empty list starts nothing. NEW_TASK lets the start work from a context that is
            // not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .setPackage(context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
