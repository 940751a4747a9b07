/*
 * serverBaseUrl reads the shared settings on every call, so a url set by overrideDsUrl applies
 * from then on.
 */
package app

/** The activation requests' client: [o.AccountApi]'s dispatchers and response handling. */
open class BaseApiClient : o.AccountApi() {
    companion object {
        @JvmStatic
        fun serverBaseUrl(): String = AppSettings.getInstance().apiBaseUrl
    }
}
