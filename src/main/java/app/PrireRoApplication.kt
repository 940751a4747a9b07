package app

import android.app.Application
import o.Localizer

/** The Application: the one app-wide instance that the code reaches statically. */
class PrireRoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Localizer.translations = StringResolver()
    }

    /** Theme images are read straight from the assets, so there is nothing to unpack before they load. */
    fun prepareImages() {
    }

    companion object {
        /** A public static field for Java callers, a property for Kotlin ones. */
        @get:JvmName("instanceProperty")
        lateinit var instance: PrireRoApplication

        @JvmStatic
        fun getInstance(): PrireRoApplication = instance
    }

    /** The channel that the app's system notifications are posted on. */
    val notificationChannelId: String
        get() = "$packageName.notifications"
}
