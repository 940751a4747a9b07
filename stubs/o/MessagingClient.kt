// Stand-in for the Firebase Cloud Messaging client: delivers a push to the app's messaging service.
package o

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService

class MessagingClient private constructor() {

    /** Delivers a push with the given data to the service that the app declares for messaging events. */
    fun deliver(context: Context, data: Map<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.packageName)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        context.startService(intent)
    }

    companion object {
        private val client by lazy { MessagingClient() }

        @JvmStatic
        fun getInstance(): MessagingClient = client
    }
}
