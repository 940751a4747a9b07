/*
 * Looks the brand's texts up through Localizer, with a chain of fallbacks.
 */
package common

import o.Localizer

/** The brand's texts: a key's translation, else its fallback key's, else the fallback key itself. */
object Branding {
    /**
     * A null key goes straight to the fallback key.
     */
    @JvmStatic
    fun translate(key: String?, defaultKey: String): String =
        key?.let(Localizer::translate) ?: Localizer.translate(defaultKey) ?: defaultKey
}
