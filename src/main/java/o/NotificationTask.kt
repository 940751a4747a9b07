/*
 * Base action holding typed push content in a Java-visible content field.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent

abstract class NotificationTask<D : NotificationContent.NotificationData> protected constructor(
    @JvmField val content: NotificationContent<D>
) : NotificationAction()
