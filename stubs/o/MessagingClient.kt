// Stand-in for the Firebase Cloud Messaging client: hands out this device's push token and delivers a push to the app's messaging service.
package o

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessagingService
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class MessagingClient private constructor() {

    interface TokenSource {
        fun getToken(): Task<String>
    }

    val token: String = UUID.randomUUID().toString()

    val tokenSource: TokenSource? = null

    val executor: Executor = Executors.newSingleThreadExecutor()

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
