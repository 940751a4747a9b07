/*
 * Builds and posts system notifications that reopen PrireRoActivity when tapped, and runs app
 * scripts for notification handlers. The instance show() turns a MessageInfo into a high-priority
 * builder, attaching event, person, script and message extras when a target event is given. It
 * then hands the notification to the static show(), which picks an id, creates the channel on Oreo
 * and later, and posts the notification. createBuilder can also be called directly, with the
 * caller's Priority deciding between sound and vibration. The single instance is reached through
 * SingletonHolder.
 */
package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.infiniti.meetings.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;

import java.util.Random;

import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationCompat.BigTextStyle;
import o.AppLogger;
import o.ServiceLocator;
import app.PrireRoApplication;
import common.VersionUtils;

public final class NotificationHelper {

    private static String TAG = "NotificationHelper";
    private static final int SUMMARY_NOTIFICATION_ID = 0;

    private NotificationHelper() {
    }

    /**
     * A null script throws; the name and value are added to the script's params only when both are
     * non-null, and any exception from the executor is logged rather than thrown.
     */
    public static void runScript(AppScriptInfo script, String paramName, Object paramValue) {
        if (script == null) {
            throw new RuntimeException();
        }

        if (paramName != null && paramValue != null) {
            script.getParams().put(paramName, paramValue);
        }

        try {
            ServiceLocator.appScriptsExecutor().executeAppScript(script);
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }

    /**
     * The values match NotificationCompat's PRIORITY_MAX, PRIORITY_HIGH, PRIORITY_DEFAULT and
     * PRIORITY_LOW constants and are passed straight to setPriority.
     */
    public enum Priority {
        MAX(2),
        HIGH(1),
        DEFAULT(0),
        LOW(-1);

        final int value;

        Priority(int value) {
            this.value = value;
        }
    }

    public void show(String name, MessageInfo message, AppScriptInfo script, TargetEventInfo targetEventInfo) {

        if (message == null) {
            AppLogger.log(TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }

        Notification notification = buildNotification(message, script, targetEventInfo).build();
        // A named message uses the name's hash code as its id, so posting the same name again
        // replaces the earlier notification; a null id makes the static show() derive one from the
        // clock.
        Integer id = !TextUtils.isEmpty(name) ? name.hashCode() : null;

        show(id, notification);
    }

    public static void show(Integer id, Notification notification) {

        if (notification == null) return;
        if (id == null) id = (int) System.currentTimeMillis() % Integer.MAX_VALUE;

        NotificationManager notificationManager = (NotificationManager)
            PrireRoApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Oreo on; repeating the creation for an existing
        // channel id does not change the importance already set for that channel.
        if (VersionUtils.isOreoOrLater()) {
            String channelId = notification.getChannelId();
            notificationManager.createNotificationChannel(
                new NotificationChannel(channelId, notification.getChannelId(), NotificationManager.IMPORTANCE_HIGH));
        }

        notificationManager.notify(id, notification);
    }

    public static void cancelSummaryNotification() {
        NotificationManager notificationManager = (NotificationManager)
            PrireRoApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(SUMMARY_NOTIFICATION_ID);
    }

    private Builder buildNotification(MessageInfo message, AppScriptInfo appScript, TargetEventInfo targetEventInfo) {

        final Bundle extras;
        // Extras, and with them the event, person, script and message data the activity receives,
        // are attached only when a target event is given.
        if (targetEventInfo != null) {
            extras = new Bundle();
            extras.putString("event_id", targetEventInfo.getEventId());
            extras.putString("person_id", targetEventInfo.getPersonId());
            extras.putSerializable("app_script", appScript);
            extras.putSerializable("message_info", message);
        } else {
            extras = null;
        }

        return createBuilder(Priority.HIGH, message.getTitle(), message.getBody(), extras);
    }

    public static Builder createBuilder(Priority priority, String title, String desc, Bundle extras) {

        PrireRoApplication application = PrireRoApplication.instance;
        Intent prireRoActivityIntent = new Intent(application, PrireRoActivity.class);
        prireRoActivityIntent.setAction("com.prirero.android.notification");

        if (extras != null) {
            prireRoActivityIntent.putExtras(extras);
        }

        prireRoActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A random request code with FLAG_CANCEL_CURRENT gives each notification its own
        // PendingIntent, so notifications with different extras do not normally share one;
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        PendingIntent contentIntent = PendingIntent.getActivity(application,
            new Random().nextInt(Integer.MAX_VALUE),
            prireRoActivityIntent,
            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Builder notification = new Builder(application, PrireRoApplication.instance.getNotificationChannelId())
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(desc)
            .setContentIntent(contentIntent)
            .setSmallIcon(R.drawable.android_notification_icon_prirero)
            .setTicker(desc)
            .setStyle(new BigTextStyle().bigText(desc))
            .setChannelId(PrireRoApplication.instance.getNotificationChannelId())
            .setWhen(System.currentTimeMillis());
        notification.setPriority(priority.value);
        // MAX adds the default notification sound, HIGH adds a pattern of a 200 ms wait followed
        // by two 200 ms pulses, and DEFAULT and LOW add neither.
        if (priority.value == Priority.MAX.value) {
            notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else if (priority.value == Priority.HIGH.value) {
            notification.setVibrate(new long[]{200, 200, 200, 200});
        }

        return notification;
    }

    /**
     * INSTANCE is created when this holder class is initialized, which happens on the first
     * getInstance() call, so the JVM's class initialization makes creation lazy and thread-safe.
     */
    public static final class SingletonHolder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return INSTANCE;
        }
    }
}
