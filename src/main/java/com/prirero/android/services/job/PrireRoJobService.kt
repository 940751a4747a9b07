/*
 * Runs JobScheduler jobs for the app, and acts only on the notification kind, which it turns into
 * a shown system notification. The job kind is read from the "JOB_KIND" extra, and the
 * notification payload is wrapped in PushNotificationData. Notify checks the status, may hand the
 * URLs to a block policy, and otherwise builds a notification with URL and event extras plus
 * optional sound, vibration and lights.
 */
package com.prirero.android.services.job

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle

import app.PushNotificationData
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo

import java.util.ArrayList
import java.util.Arrays

import common.NotificationGate
import common.NotificationUrlPolicy
import common.Reporting
import o.AppLogger

/**
 * Entry point of our app for JobScheduler API
 */
class PrireRoJobService : JobService() {

    init {
        // Runs once per service instance, before any job callback.
        Reporting.Reporter.initialize()
    }

    /**
     * Called when the system stops the job.
     *
     * @param jobParameters job parameters
     * @return false always, the job is not rescheduled
     */
    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        // False tells JobScheduler not to reschedule a job that is stopped early.
        return false
    }

    /**
     * Called when the job starts.
     *
     * @param jobParameters current job parameters
     * @return false always, the work is finished when this returns
     */
    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        if (jobParameters == null) {
            throw RuntimeException("JobParameters are NULL!")
        }

        // getInt gives 0 when "JOB_KIND" is absent, and that code is mapped through
        // JobKindType.fromCode; any kind other than NOTIFICATION does nothing.
        when (JobKindType.fromCode(jobParameters.extras.getInt("JOB_KIND"))) {
            JobKindType.NOTIFICATION -> {
                AppLogger.ensureReady()
                notify(PushNotificationData(jobParameters))
            }
            else -> {
                // Nothing here, we don't define other jobs now
            }
        }

        // False means all work finished inside this call, so jobFinished is never needed.
        return false
    }

    private fun notify(params: PushNotificationData) {
        // An empty status or "cancelled" in any case, such as "Cancelled", stops before anything
        // is built.
        if (params.status.isEmpty() || params.status.equals("cancelled", ignoreCase = true)) {
            AppLogger.logError("Notification params are not valid!")
            return
        }

        val urls = Arrays.asList(*params.urls)
        val notification = run {
            // With no timestamp while the gate is blocked, the URLs go to the block policy and run
            // yields null instead of a notification.
            if (params.timestamp == null && NotificationGate.isBlocked) {
                NotificationUrlPolicy.block(urls)
                return@run null
            }

            val event = TargetEventInfo(params.eid, params.pid)
            NotificationHelper.createBuilder(
                    NotificationHelper.Priority.DEFAULT,
                    params.title,
                    params.text,
                    if (urls != null) {
                        Bundle().apply {
                            // The list is copied because putStringArrayList takes an ArrayList.
                            putStringArrayList("notification_urls", ArrayList(urls))
                            putString("event_id", event.eventId)
                            putString("person_id", event.personId)
                        }
                    } else {
                        null
                    }
            ).apply {
                val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                if (params.sound != null) {
                    setSound(sound)
                }
                if (params.vibrate != null) {
                    // The vibration pattern is a 200 ms delay, then 200 ms on, 200 ms off and 200
                    // ms on.
                    setVibrate(longArrayOf(200, 200, 200, 200))
                }
                if (params.led != null) {
                    // White LED, on for 200 ms and off for 200 ms.
                    setLights(Color.parseColor("#FFFFFF"), 200, 200)
                }
            }.build()
        }

        // The value from run, including null from the blocked case, is passed to show.
        NotificationHelper.show(null, notification)
    }
}
