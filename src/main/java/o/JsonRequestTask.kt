/*
 * Posts a map of values to a backend endpoint on a background thread and returns the raw OkHttp
 * Response. Construction fills the shared JSON headers and resolves the endpoint. doInBackground
 * then hands the endpoint, the headers, the post values and the device's local IP to
 * RemoteUrlLoader.post.
 */
package o

import com.prirero.android.tasks.BackEndTask
import common.LocaleInfo
import common.RemoteUrlLoader
import common.baseUrl
import okhttp3.Response
import java.io.IOException
import java.net.URI

abstract class JsonRequestTask(
    endpoint: String,
    post: Map<String, String>
): BackEndTask<Void, Void, Response>() {
    private var endpoint: String
    @Throws(IOException::class)
    override fun doInBackground(vararg params: Void?): Response {
        return RemoteUrlLoader(
            endpoint,
            headers
        ).post(
            post,
            HashMap<String, String>().apply {
                put("localip", NetworkUtils.localIp())
            },
        )
    }

    private val post: Map<String, String>

    companion object {
        // One map is shared by every instance, and each constructor call overwrites the same six
        // keys. Values such as language and deviceId therefore come from the most recently
        // constructed task.
        private val headers = HashMap<String, String>()
    }

    init {
        this.post = post
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = BrandingConfig.DEFAULT.brandingName()
        headers["scheme"] = BrandingConfig.DEFAULT.urlScheme()
        headers["language"] = LocaleInfo.systemLanguage()
        headers["deviceId"] = deviceId()

        // Relative endpoints are resolved against the server base URL
        this.endpoint = if (endpoint.startsWith("http://")
            || endpoint.startsWith("https://")
        ) endpoint
        else "${baseUrl()}$endpoint"
        this.endpoint = URI(this.endpoint).normalize().toString()
    }
}
