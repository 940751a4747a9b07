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
