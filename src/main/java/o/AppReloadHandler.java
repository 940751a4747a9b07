/*
 * Dispatches a reload intent to exactly one subclass callback. A changed document wins first, then
 * an in-app notification, then a web-view notification, and anything else falls back to onNotify.
 */
package o;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

public abstract class AppReloadHandler extends BaseAppReloadReceiver {
    protected abstract void onNotify();

    protected void onNotificationData(String name, HashMap<String, Object> data) { }

    protected abstract void onDocumentChanged(HashMap<String, Object> updatedDocument);

    @Override
    public void handleReloadIntent(Intent intent) {
        if (isDocumentChanged(intent)) {
            onDocumentChanged(getChangedDocument(intent));
        } else if (isInAppNotificationFired(intent)) {
            onNotificationData(getInAppNotificationName(intent), getInAppNotificationData(intent));
        } else if (isWebViewNotificationFired(intent)) {
            // Both notification branches read the name through getInAppNotificationName; only the
            // data source differs.
            onNotificationData(getInAppNotificationName(intent), getWebViewNotificationData(intent));
        } else {
            onNotify();
        }
    }
}
