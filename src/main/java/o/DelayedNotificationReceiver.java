package o;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Receiver that collects document changes and in-app notifications while updates are delayed.
 *
 * @see DelayedReloadReceiver
 */
public abstract class DelayedNotificationReceiver extends DelayedReloadReceiver {

    /**
     * Documents changed while delayed, in arrival order.
     */
    LinkedList<HashMap<String, Object>> receivedDelayedChanges;
    /**
     * Notification data collected while delayed, grouped by notification name.
     */
    Map<String, ArrayList<HashMap<String, Object>>> receivedDelayedNoticesData;

    public DelayedNotificationReceiver() {
        receivedDelayedChanges = new LinkedList<>();
        receivedDelayedNoticesData = new HashMap<>();
    }

    /**
     * Handles Intents received by this receiver.
     *
     * A changed document is passed to onDocumentChanged, an in-app notification to
     * onNotificationData, anything else leads to onNotify. While updates are delayed,
     * changes and notifications are collected and delivered in onDelayFinished().
     *
     * @param intent Intent to be interpreted
     */
    @Override
    public void handleReloadIntent(Intent intent) {
        final boolean isDocumentChanged = isDocumentChanged(intent);
        final boolean isInAppNotificationFired = isInAppNotificationFired(intent);

        // Outside the delay interval the update is delivered at once and starts a new interval.
        if (!shouldDelayUpdate()) {
            if (isDocumentChanged) {
                // A document change wins over an in-app notification if the intent counts as both.
                onDocumentChanged(Collections.singletonList(getChangedDocument(intent)));
            } else if (isInAppNotificationFired) {
                Map<String, ArrayList<HashMap<String, Object>>> noticesData = new HashMap<>();
                ArrayList<HashMap<String, Object>> data = new ArrayList<>();
                data.add(getInAppNotificationData(intent));
                noticesData.put(getInAppNotificationName(intent), data);
                onNotificationData(Collections.unmodifiableMap(noticesData));
            } else {
                onNotify();
            }

            // Starts a new delay interval, so updates arriving soon after are collected.
            markUpdateAsDone();
        } else {
            // Plain updates are not stored; the delayed delivery calls onNotify only when nothing
            // was collected.
            if (isDocumentChanged) {
                receivedDelayedChanges.add(getChangedDocument(intent));
            } else if (isInAppNotificationFired) {
                ArrayList<HashMap<String, Object>> datas = receivedDelayedNoticesData.get(getInAppNotificationName(intent));
                if (datas == null) {
                    datas = new ArrayList<>();
                    // Creates the list on the first notification with this name; later ones are
                    // appended in arrival order.
                    receivedDelayedNoticesData.put(getInAppNotificationName(intent), datas);
                }
                datas.add(getInAppNotificationData(intent));
            }
            issueUpdateDelay();
        }
    }

    /**
     * A delay for a bunch of related updates has finished. Delegate these updates to subclasses.
     */
    @Override
    public void onDelayFinished() {
        // Flags are read before clearing, so each delivery reflects only what was gathered during
        // this delay.
        final boolean hasChanges = !receivedDelayedChanges.isEmpty();
        final boolean hasNotices = !receivedDelayedNoticesData.isEmpty();

        if (!hasChanges && !hasNotices) {
            onNotify();
        } else {
            if (hasChanges) {
                // A copy is passed because the list is cleared right after the callback.
                onDocumentChanged(Collections.unmodifiableList(new LinkedList<>(receivedDelayedChanges)));
            }
            if (hasNotices) {
                // Wraps the live map without copying it, so it is empty once clear() below runs;
                // subclasses must copy anything they keep.
                onNotificationData(Collections.unmodifiableMap(receivedDelayedNoticesData));
            }
        }

        // Clears both so items are never delivered twice.
        receivedDelayedChanges.clear();
        receivedDelayedNoticesData.clear();
        // Starts the next delay interval from the time of this delivery.
        markUpdateAsDone();
    }

    /**
     * Called when documents have been changed.
     *
     * @param changedDatas List of changed documents.
     */
    protected abstract void onDocumentChanged(List<HashMap<String,Object>> changedDatas);

    /**
     * Called when in-app notifications have been received.
     *
     * @param notificationData Maps a notification name to its data entries.
     */
    protected void onNotificationData(Map<String, ArrayList<HashMap<String, Object>>> notificationData) {

    }

    /**
     * Called when an update occurred that is neither a document change nor an in-app notification.
     */
    protected abstract void onNotify();
}
