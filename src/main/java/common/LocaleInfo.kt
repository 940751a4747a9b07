/*
 * Both calls read Locale.getDefault each time, so nothing is cached.
 */
package common

import java.util.Locale

/** The device's language and locale. */
object LocaleInfo {
    @JvmStatic
    fun locale(): Locale = Locale.getDefault()

    @JvmStatic
    fun systemLanguage(): String = Locale.getDefault().language
}
