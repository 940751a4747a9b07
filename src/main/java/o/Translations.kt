/*
 * Declares the translation service's lookups, from raw map access to section and default
 * fallbacks. The companion's get forwards straight to Localizer.translate, so callers need no
 * instance.
 */
package o

/** The app's translation service: looks up dot-separated keys in the event's translations and the built-in defaults. */
interface Translations {
    fun setTranslations(map: Map<String, Any>)

    fun getTranslations(): Map<String, Any>

    /**
     * Both the key and the result may be null, so callers must handle a missing translation.
     */
    fun getString(key: String?): String?

    fun getFormattedString(key: String?, vararg args: Any?): String?

    fun selectLocalized(map: Map<String, Any>, useDefault: Boolean): String?

    fun translate(key: String): String?

    fun translateFrom(key: String, map: Map<String, Any>): String?

    fun findDefault(key: String, map: Map<String, Any>): String?

    fun findInSection(key: String, section: String): String?

    fun findInSectionOrMap(key: String, section: String, map: Map<String, Any>?): String?

    fun findStatic(key: String): String?

    companion object {
        /** The app's translation of [key]. */
        @JvmStatic
        fun get(key: String): String? = Localizer.translate(key)
    }
}
