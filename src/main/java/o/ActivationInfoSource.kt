/*
 * online() fetches the brand's activation document, saves the raw JSON in preferences and parses
 * it. offline() parses the saved JSON, so a later start without a network sees the last successful
 * fetch, or an info with no pages if none was ever saved.
 */
package o

import app.AppConfig
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import okhttp3.Request

/** Where the activation info comes from: the backend's document for the app's brand, kept for offline starts. */
object ActivationInfoSource {
    private const val KEY = "activation_info"

    private val preferences get() = AppContextHolder.preferences("ActivationInfoSource")

    /** Loads the brand's activation info from the backend and keeps it for [offline]. */
    fun online(): ActivationInfo {
        val url = "${apiBaseUrl()}/activation/info/${SpanEventMapper.encodeValue(AppConfig.getInstance().brandId())}"
        // execute() blocks the calling thread. A non-2xx status throws IOException before anything
        // is saved, and use closes the response in both cases.
        val json = ServiceLocator.httpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("activation info: HTTP ${response.code}")
            response.body!!.string()
        }
        // apply() writes to disk in the background, while the in-memory preferences already hold
        // the new value.
        preferences.edit().putString(KEY, json).apply()
        return parse(json)
    }

    /** The activation info last loaded online; one without pages before any. */
    fun offline(): ActivationInfo =
        preferences.getString(KEY, null)?.let(::parse) ?: ActivationInfo().apply { pages = emptyList() }

    private fun parse(json: String): ActivationInfo =
        ObjectMapperFactory.getObjectMapper().readValue(json, ActivationInfo::class.java)
}
