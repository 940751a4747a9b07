package app

/** The app's version, as its package declares it. */
class VersionInfo private constructor() {
    fun version(): String {
        val app = PrireRoApplication.instance
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
    }

    companion object {
        @JvmStatic
        val versionHolder = VersionInfo()
    }
}
