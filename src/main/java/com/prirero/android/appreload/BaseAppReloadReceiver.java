/*
 * Subclasses implement handleReloadIntent and use the protected helpers to classify an intent by
 * its extras and read its payload. Classification looks only at extras, never at the action
 * string, so a document change is any intent carrying EXTRA_DOCUMENT. Payloads come back as
 * HashMap through getSerializableExtra, so senders must put HashMap instances.
 */
package com.prirero.android.appreload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Receives the app's reload broadcasts: a changed document (ACTION_DOCUMENT_PREFIX + doc id or
 * ACTION_FP_TYPE_PREFIX + its type, the document in EXTRA_DOCUMENT), a fired in-app notice or
 * timer (ACTION_NOTICE_PREFIX + name, its data in EXTRA_NOTICE_DATA) and a web view
 * notification (EXTRA_WEBVIEW_DATA).
 */
public abstract class BaseAppReloadReceiver extends BroadcastReceiver {
    public static final String ACTION_DOCUMENT_PREFIX = "com.prirero.android.reload.doc:";
    public static final String ACTION_FP_TYPE_PREFIX = "com.prirero.android.reload.fp:";
    public static final String ACTION_NOTICE_PREFIX = "com.prirero.android.reload.notice:";
    public static final String EXTRA_DOCUMENT = "document";
    public static final String EXTRA_NOTICE_NAME = "notice_name";
    public static final String EXTRA_NOTICE_DATA = "notice_data";
    public static final String EXTRA_WEBVIEW_DATA = "webview:data";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is dropped; handlers get only the intent.
        handleReloadIntent(intent);
    }

    public abstract void handleReloadIntent(Intent intent);

    protected boolean isDocumentChanged(Intent intent) {
        return intent.hasExtra(EXTRA_DOCUMENT);
    }

    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> getChangedDocument(Intent intent) {
        // Unchecked cast: a missing extra gives null, while a Serializable that is not a HashMap
        // throws ClassCastException here.
        return (HashMap<String, Object>) intent.getSerializableExtra(EXTRA_DOCUMENT);
    }

    protected boolean isInAppNotificationFired(Intent intent) {
        // An intent with both a notice name and web view data counts only as a web view
        // notification, so this check and the next never both hold.
        return intent.hasExtra(EXTRA_NOTICE_NAME) && !intent.hasExtra(EXTRA_WEBVIEW_DATA);
    }

    protected boolean isWebViewNotificationFired(Intent intent) {
        return intent.hasExtra(EXTRA_WEBVIEW_DATA);
    }

    protected String getInAppNotificationName(Intent intent) {
        return intent.getStringExtra(EXTRA_NOTICE_NAME);
    }

    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> getInAppNotificationData(Intent intent) {
        return (HashMap<String, Object>) intent.getSerializableExtra(EXTRA_NOTICE_DATA);
    }

    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> getWebViewNotificationData(Intent intent) {
        return (HashMap<String, Object>) intent.getSerializableExtra(EXTRA_WEBVIEW_DATA);
    }
}
