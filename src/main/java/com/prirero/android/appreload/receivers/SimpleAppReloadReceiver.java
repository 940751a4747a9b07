/*
 * Document changes and notification data both lead to onNotify, then to onReloadTriggered, which
 * does nothing by default. Overriding any step stops the chain below it unless the override calls
 * super.
 */
package com.prirero.android.appreload.receivers;

import java.util.HashMap;

import o.AppReloadHandler;

/**
 * A reload broadcast split by o.AppReloadHandler; each part ends in onReloadTriggered unless a subclass
 * handles it itself.
 */
public abstract class SimpleAppReloadReceiver extends AppReloadHandler {

    public void onDocumentChanged(HashMap<String, Object> changedDoc) {
        onNotify();
    }

    public void onNotificationData(String notificationType, HashMap<String, Object> notificationData) {
        onNotify();
    }

    public void onNotify() {
        onReloadTriggered();
    }

    public void onReloadTriggered() {
    }
}
