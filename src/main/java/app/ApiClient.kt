/*
 * Reads response bodies into two response models with the shared Jackson mapper, turns relative
 * paths into absolute normalized URLs, and exposes the client's IO dispatcher to request code that
 * switches threads. A nested Runnable logs a fragment strict-mode violation and then rethrows it.
 */
package app

import android.util.Log
import androidx.fragment.app.strictmode.Violation
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody
import java.io.IOException
import java.net.URI

class ApiClient : BaseApiClient() {
  
  /** Hands a fragment policy violation back to FragmentStrictMode when run. */
  class PolicyViolationTask(@JvmField var tag: String?, @JvmField var violation: Violation?) : Runnable {
    private constructor() : this(null, null)
    
    override fun run() {
      Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
      // Throwing here makes the violation fatal on whichever thread runs this task.
      throw violation!!
    }
  }
  
  companion object {
    @JvmStatic
    fun dispatcherOf(apiClient: ApiClient): CoroutineDispatcher = apiClient.ioDispatcher
    
    @JvmStatic
    @Throws(IOException::class)
    fun ResponseBody.parseLoginExtra(): DsPublicLoginExtraResponse {
      // Jackson reads the whole body stream and throws IOException when the JSON does not fit the
      // target class.
      return ObjectMapperFactory.getObjectMapper().readValue(
        this.byteStream(), DsPublicLoginExtraResponse::class.java
      )
    }
    
    @JvmStatic
    fun ResponseBody.parseInvitation(): TplInvitationResponse {
      return ObjectMapperFactory.getObjectMapper().readValue(
        this.byteStream(), TplInvitationResponse::class.java
      )
    }
    
    /** Prefixes relative paths with the server base URL, then normalizes the result. */
    @JvmStatic
    fun String.normalizeUrl(): String {
      val url = if (!this.startsWith("http://") && !this.startsWith("https://")) {
        serverBaseUrl() + this
      } else {
        this
      }
      // Invalid URI syntax makes the URI constructor throw URISyntaxException.
      return URI(url).normalize().toString()
    }

    @JvmStatic
    fun jsonMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()

    @JvmStatic
    fun objectMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()

    @JvmStatic
    val jacksonConverter: ObjectMapper
      get() = ObjectMapperFactory.getObjectMapper()
  }
}
