package app

class AppSettings {
    var apiBaseUrl: String = "https://api.example/"

    companion object {
        @JvmField
        val instance = AppSettings()

        @JvmStatic
        fun getInstance(): AppSettings = instance
    }
}

/** The diagnostics' server override: a non-empty url becomes the API base url, an empty one restores the default. */
fun overrideDsUrl(url: String) {
    AppSettings.instance.apiBaseUrl = url.ifEmpty { AppSettings().apiBaseUrl }
}
