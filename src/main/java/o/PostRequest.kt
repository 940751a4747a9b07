/*
 * Sends the parameters to apiPath on the background thread and returns the response. A response
 * outside the 2xx range becomes a BackEndException carrying its status code and message.
 */
package o

import com.prirero.android.tasks.BackEndTask
import common.RemoteUrlLoader
import okhttp3.Response

/** Posts [parameters] to [apiPath] off the main thread; a refused request ends in onError. */
abstract class PostRequest(private val apiPath: String, private val parameters: Map<String, String>) :
    BackEndTask<Any?, Void, Response>() {

    override fun doInBackground(vararg params: Any?): Response =
        RemoteUrlLoader.execute(RemoteUrlLoader(apiPath).createRequest(parameters)).also {
            if (!it.isSuccessful) throw BackEndTask.BackEndException(it.code, it.message)
        }
}
