package app

import java.util.Locale

/** The device's language, as the translations look it up. */
object LocaleHelper {
    @JvmStatic
    fun currentLanguage(): String = Locale.getDefault().language
}
