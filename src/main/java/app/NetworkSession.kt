/*
 * setInstance stores the session in the companion and replaces any session stored earlier. The
 * client, scope and context are kept exactly as they were given.
 */
package app

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** The app's HTTP client with the scope and context its calls run in; [Injection] sets the one instance. */
class NetworkSession(val client: OkHttpClient, val scope: CoroutineScope, val context: Context) {
    companion object {
        private var instance: NetworkSession? = null

        @JvmStatic
        fun setInstance(session: NetworkSession) {
            instance = session
        }
    }
}
