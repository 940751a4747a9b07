/*
 * Mutable app-wide settings in one shared instance, reachable as the instance field from Java or
 * through getInstance.
 */
package app

class AppSettings {
    var apiBaseUrl: String = "https://api.example/"

    /** While a session token is set, leaving a live stream is not reported (LiveStreamPresenter.stop). */
    var sessionToken: String? = null

    companion object {
        @JvmField
        val instance = AppSettings()

        @JvmStatic
        fun getInstance(): AppSettings = instance
    }
}

/** The diagnostics' server override: a non-empty url becomes the API base url, an empty one restores the default. */
fun overrideDsUrl(url: String) {
    // A throwaway AppSettings is built only to read the initial base url, so the default stays in
    // one place.
    AppSettings.instance.apiBaseUrl = url.ifEmpty { AppSettings().apiBaseUrl }
}
