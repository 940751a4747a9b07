/*
 * Shows one in-app notification while holding UpdateDisplayState's shared lock. It uses the
 * notification it was given, or otherwise the next one from the tracker's queue. It proposes a
 * display state and gets back an id, then shows a MINI notification as a fragment over the
 * activity's content or a TAKEOVER notification by starting InAppDisplayActivity with that id.
 * When test mode is off, a notification that reaches a known type is then recorded as seen. Every
 * return path releases the lock in the finally block.
 */
package o;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mixpanel.android.mpmetrics.InAppNotification;
import com.mixpanel.android.mpmetrics.UpdateDisplayState;

import java.util.concurrent.locks.ReentrantLock;

final class NotificationDisplayTask implements Runnable {
    private Activity activity;
    private InAppNotification inAppNotification;
    private AnalyticsTracker.PeopleHandler holder;

    NotificationDisplayTask(AnalyticsTracker.PeopleHandler holder, InAppNotification notification, Activity activity) {
        this.holder = holder;
        this.inAppNotification = notification;
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean committed;
        ReentrantLock lock = UpdateDisplayState.getLockObject();
        // Keeping the lock from the check through proposeDisplay stops two tasks from both seeing
        // no current proposal and proposing at once.
        lock.lock();
        try {
            if (UpdateDisplayState.hasCurrentProposal()) {
                DebugLog.logVerbose();
                return;
            }
            InAppNotification notification = this.inAppNotification;
            // With no notification passed in, the queue supplies the next one, using the tracker's
            // test-mode setting.
            if (notification == null) {
                notification = this.holder.this$0.decideMessages.nextNotification(this.holder.this$0.config.testMode);
            }
            if (notification == null) {
                DebugLog.logVerbose();
                return;
            }
            InAppNotification.Type type = notification.getType();
            // A TAKEOVER is skipped, with a log, when the takeover activity is not available. It
            // is not marked as seen and not requeued.
            if (type != InAppNotification.Type.TAKEOVER || ConfigChecker.isTakeoverActivityAvailable(this.activity.getApplicationContext())) {
                // Scaling the screenshot to 1x1 leaves one pixel that stands for the screen's
                // colour. Without a screenshot, -16777216 (opaque black, 0xFF000000) is used.
                Bitmap screenshot = ScreenshotUtils.getScaledScreenshot(this.activity, 1, 1, false);
                int pixel = screenshot != null ? screenshot.getPixel(0, 0) : -16777216;
                float[] hsv = new float[3];
                Color.colorToHSV(pixel, hsv);
                // Brightness is forced to 0.3 while hue and saturation are kept. The result is
                // given alpha 242 of 255.
                hsv[2] = 0.3f;
                int highlightColor = Color.HSVToColor(242, hsv);
                int displayId = UpdateDisplayState.proposeDisplay(new UpdateDisplayState.DisplayState.InAppNotificationState(notification, highlightColor), this.holder.getDistinctId(), this.holder.this$0.token);
                // A non-positive id means the proposal was refused, so nothing is shown or
                // tracked.
                if (displayId <= 0) {
                    DebugLog.logWarning();
                    return;
                }
                switch (type) {
                    case MINI:
                        // A null claim means the state is no longer available under this id. The
                        // method then returns without showing anything or tracking.
                        UpdateDisplayState claimed = UpdateDisplayState.claimDisplayState(displayId);
                        if (claimed == null) {
                            DebugLog.logVerbose();
                            return;
                        }
                        MiniNotificationFragment fragment = new MiniNotificationFragment();
                        AnalyticsTracker tracker = this.holder.this$0;
                        UpdateDisplayState.DisplayState.InAppNotificationState notificationState = (UpdateDisplayState.DisplayState.InAppNotificationState) claimed.read;
                        fragment.tracker = tracker;
                        fragment.displayStateId = displayId;
                        fragment.displayState = notificationState;
                        fragment.setRetainInstance(true);
                        DebugLog.logVerbose();
                        FragmentTransaction beginTransaction = this.activity.getFragmentManager().beginTransaction();
                        beginTransaction.setCustomAnimations(0, 2130837505);
                        beginTransaction.add(android.R.id.content, fragment);
                        try {
                            // commit throws IllegalStateException when the activity has already
                            // saved its instance state. That case is caught and treated as not
                            // committed.
                            beginTransaction.commit();
                            committed = true;
                        } catch (IllegalStateException unused) {
                            DebugLog.logVerbose();
                            committed = false;
                        }
                        if (!committed) {
                            // Put the notification back so it can be shown later.
                            NotificationQueue queue = this.holder.this$0.decideMessages;
                            // The queue is locked while the notification is added back to its
                            // unseen list. The re-add is skipped when
                            // NotificationSettings.disabled is set.
                            synchronized (queue) {
                                if (!NotificationSettings.disabled) {
                                    queue.unseenNotifications.add(notification);
                                }
                            }
                        }
                        break;
                    case TAKEOVER:
                        DebugLog.logVerbose();
                        Intent intent = new Intent(this.activity.getApplicationContext(), InAppDisplayActivity.class);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK and 131072 is
                        // FLAG_ACTIVITY_REORDER_TO_FRONT.
                        intent.addFlags(268435456);
                        intent.addFlags(131072);
                        // The display id lets the started activity find the proposed state.
                        intent.putExtra("com.mixpanel.android.surveys.SurveyActivity.INTENT_ID_KEY", displayId);
                        this.activity.startActivity(intent);
                        break;
                    default:
                        DebugLog.logWarning();
                        break;
                }
                if (!this.holder.this$0.config.testMode) {
                    this.holder.trackNotificationSeen(notification);
                }
                return;
            }
            DebugLog.logVerbose();
        } finally {
            lock.unlock();
        }
    }
}
