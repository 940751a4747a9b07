package o

import com.prirero.android.tasks.BackEndTask
import okhttp3.Response
import java.io.IOException
import java.net.URI

abstract class JsonRequestTask(
    endpoint: String,
    post: Map<String, String>
): BackEndTask() {
    private var endpoint: String
    @Throws(IOException::class)
    override fun doInBackground(vararg params: Void?): Response {
        return ApiRequest(
            endpoint,
            headers
        ).post(
            post,
            HashMap<String, String>().apply {
                // Client local IP is sent with each request.
                put("localip", NetworkUtils.localIp())
            },
        )
    }

    private val post: Map<String, String>

    companion object {
        // Shared by every instance; each construction rewrites these entries.
        private val headers = HashMap<String, String>()
    }

    init {
        this.post = post
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = AppSettings.config().branding()
        headers["scheme"] = AppSettings.config().scheme()
        headers["language"] = LocaleUtils.language()
        headers["deviceId"] = AppSettings.config().deviceId()

        // Relative endpoints are resolved against the server base URL
        this.endpoint = if (endpoint.startsWith("http://")
            || endpoint.startsWith("https://")
        ) endpoint
        else "${ServerConfig.baseUrl()}$endpoint"
        this.endpoint = URI(this.endpoint).normalize().toString()
    }
}
