/*
 * Values are read anew on each access, so they follow the current event and the stored brand
 * choice.
 */
package app

/** The app's settings that come with the event the user is in. */
class AppConfig private constructor() {
    /** The path, below the event's node URL, that its analytics events are posted to (the bootstrap's analytics_endpoint). */
    val analyticsPath: String?
        get() = EventHolder.getInstance().event?.analyticsEndpoint

    /** The brand of this build of the app, used while the user has chosen none. */
    fun defaultBrandId(): String = PrireRoApplication.instance.brandingName()

    /** The brand the user chose, else this build's: the spot key of the login analytics events. */
    fun brandId(): String = o.ServiceLocator.brandSettings().brandId().ifEmpty { defaultBrandId() }

    companion object {
        /**
         * The only instance: the constructor is private, so getInstance always returns this one.
         */
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
