/*
 * Action prefix plus name lets a receiver filter for a single notice, while the name extra is what
 * isInAppNotificationFired tests.
 */
package com.prirero.android.appreload.intents;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * The reload broadcast that fires the in-app notification of the given name with its data.
 */
public class InAppNotificationIntent extends Intent {

    public InAppNotificationIntent(String name, Map<String, ?> data) {
        super(BaseAppReloadReceiver.ACTION_NOTICE_PREFIX + name);
        putExtra(BaseAppReloadReceiver.EXTRA_NOTICE_NAME, name);
        // Copied into a HashMap to match getInAppNotificationData's cast; null stays null.
        putExtra(BaseAppReloadReceiver.EXTRA_NOTICE_DATA, data == null ? null : new HashMap<>(data));
    }
}
