/*
 * onCreate records the application as the static instance and installs a StringResolver as the
 * Localizer's translations, so code that runs after onCreate can reach both. The other members
 * read build facts and the deep link scheme from string resources, and the label and package name
 * from the system. The root check looks for an su file in three fixed paths.
 */
package app

import android.app.Application
import o.Localizer

/** The Application: the one app-wide instance that the code reaches statically. */
class PrireRoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so reading it before this line has run throws
        // UninitializedPropertyAccessException.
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

        /** Whether the device is rooted: an `su` binary in one of the usual places (the event join reports it). */
        @JvmStatic
        fun isDeviceRooted(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { java.io.File(it).exists() }
    }

    /** The signed-in account's id, which an app lock reset must match; no compiled sign-in sets it yet. */
    var accountId: String? = null

    /** The channel that the app's system notifications are posted on. */
    val notificationChannelId: String
        get() = "$packageName.notifications"

    /** The build's source branch, commit and date, as the build records them in its resources. */
    fun branchName(): String = getString(com.infiniti.meetings.R.string.build_branch)

    fun commitHash(): String = getString(com.infiniti.meetings.R.string.build_commit)

    fun buildDate(): String = getString(com.infiniti.meetings.R.string.build_date)

    /** The scheme of the app's deep links. */
    fun scheme(): String = getString(com.infiniti.meetings.R.string.deep_link_scheme)

    /** The brand this build carries: the app's label. */
    fun brandingName(): String = applicationInfo.loadLabel(packageManager).toString()

    /** What app scripts read about the app and the device, built afresh on each call. */
    fun appManifest(): Map<String, Any> = com.prirero.android.models.AppManifest(this).manifestMap
}
