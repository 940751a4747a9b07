/*
 * Handles notifications of an unrecognised type. It keeps the bundle's string form at construction
 * and logs it as an error when processed.
 */
package o

import android.os.Bundle

public class UnknownNotification private constructor(notificationBundle: Bundle, notification: String) : NotificationProcessor() {

    private val notificationText = notification

    public constructor(bundle: Bundle) : this(bundle, bundle.toString())

    override fun process() {
        AppLogger.error("Unknown notification type. GCM data: $notificationText")
    }
}
