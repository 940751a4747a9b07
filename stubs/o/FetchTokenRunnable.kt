// Stand-in for the Firebase Cloud Messaging token fetch: completes the source with the client's token.
package o

import com.google.android.gms.tasks.TaskCompletionSource

class FetchTokenRunnable(private val messaging: MessagingClient, private val source: TaskCompletionSource<String>) : Runnable {
    override fun run() {
        source.setResult(messaging.token)
    }
}
