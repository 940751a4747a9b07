/*
 * Offers static translation lookups over one shared Translations object, which must be set before
 * any call or the lateinit access throws. The nullable forms return null for a missing key; the
 * others fall back to the key itself.
 */
package o

/** The screens' access to the app's [Translations], which the Application sets up at start. */
object Localizer {
    @JvmStatic
    lateinit var translations: Translations

    @JvmStatic
    fun translate(key: String): String? = translations.translate(key)

    @JvmStatic
    fun translateWithArgs(key: String, vararg args: Any?): String? = translations.getFormattedString(key, *args)

    @JvmStatic
    fun read(key: String): String? = translate(key)

    @JvmStatic
    fun tr(key: String): String = localize(key)

    /**
     * For a key with no translation, such as "filters.all", the key text itself is returned.
     */
    @JvmStatic
    fun localize(key: String): String = translate(key) ?: key

    fun format(key: String): String = localize(key)

    @JvmStatic
    fun getText(key: String): String = localize(key)

    fun text(key: String): String = localize(key)

    @JvmStatic
    operator fun get(key: String): String = localize(key)

    @JvmStatic
    fun getString(key: String): String = localize(key)

    /**
     * With arguments, a missing translation also falls back to the raw key, with the arguments not
     * applied.
     */
    @JvmStatic
    fun format(key: String, vararg args: Any?): String = translateWithArgs(key, *args) ?: key
}
