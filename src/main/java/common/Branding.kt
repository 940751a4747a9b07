package common

import o.Localizer

/** The brand's texts: a key's translation, else its fallback key's, else the fallback key itself. */
object Branding {
    @JvmStatic
    fun translate(key: String, defaultKey: String): String =
        Localizer.translate(key) ?: Localizer.translate(defaultKey) ?: defaultKey
}
