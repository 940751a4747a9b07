package o

/** The app's translation service: looks up dot-separated keys in the event's translations and the built-in defaults. */
interface Translations {
    fun setTranslations(map: Map<String, Any>)

    fun getTranslations(): Map<String, Any>

    fun getString(str: String?): String?

    fun getFormattedString(str: String?, vararg objArr: Any?): String?

    fun selectLocalized(map: Map<String, Any>, z: Boolean): String?

    fun translate(str: String): String?

    fun translateFrom(str: String, map: Map<String, Any>): String?

    fun findDefault(str: String, map: Map<String, Any>): String?

    fun findInSection(str: String, str2: String): String?

    fun findInSectionOrMap(str: String, str2: String, map: Map<String, Any>?): String?

    fun findStatic(str: String): String?

    companion object {
        /** The app's translation of [key]. */
        @JvmStatic
        fun get(key: String): String? = Localizer.translate(key)
    }
}
