/*
 * Gives the current system language code, read fresh through LocaleInfo on each call.
 */
package common

/** The language that the app's texts are shown in: the system's. */
class LocalePreference {
    fun current(): String = LocaleInfo.systemLanguage()
}
