package com.prirero.android.appreload.receivers;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

/**
 * Splits a reload broadcast into a changed document, a fired in-app notice and a plain reload;
 * each of them ends in onReloadTriggered unless a subclass handles it itself.
 */
public abstract class SimpleAppReloadReceiver extends BaseAppReloadReceiver {

    @Override
    public void handleReloadIntent(Intent intent) {
        if (isDocumentChanged(intent)) {
            onDocumentChanged(getChangedDocument(intent));
        } else if (isInAppNotificationFired(intent)) {
            onNotificationData(getInAppNotificationName(intent), getInAppNotificationData(intent));
        } else {
            onNotify();
        }
    }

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
