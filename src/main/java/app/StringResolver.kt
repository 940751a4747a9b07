/*
 * Resolves dot-separated string keys through nested maps of translations, using the overrides
 * given to setTranslations or, while those are empty, DefaultStrings.defaults(). A key ends either
 * at a plain string or at a table keyed by locale. That table is read with an explicit locale tag
 * through lookupValue, or through selectLocalized, which prefers the languages of the event held
 * by EventHolder and otherwise the device locale. A result equal to the key itself means "not
 * found", and every public lookup uses that to move on to the next source.
 */
package app

import android.text.TextUtils
import android.util.Pair
import java.util.Locale
import common.LocaleInfo
import o.Translations

class StringResolver : Translations {
    /**
     * Replaced as a whole by setTranslations; while it is empty, getTranslations returns the
     * defaults instead.
     */
    private var overrides: Map<String, Any> = HashMap()

    override fun setTranslations(map: Map<String, Any>) {
        overrides = map
    }

    override fun getString(key: String?): String? {
        return getFormattedString(key, arrayOf<Any>())
    }

    /**
     * Returns "" for a null key. If the current translations give back the key unchanged, it
     * retries the defaults with useDefault true, so the device locale is used instead of the event
     * languages. If neither finds it, the key itself becomes the format pattern.
     */
    override fun getFormattedString(key: String?, vararg args: Any?): String? {
        if (key == null) {
            return ""
        }
        val resolved = resolve(key, getTranslations(), null, false)
        // All arguments are handed to the format
        return String.format(if (resolved == key) resolve(key, DefaultStrings.defaults(), null, true) else resolved, *args)
    }

    // Follows the dot-separated key through nested maps; a map reached at the end is resolved by locale
    private fun resolve(key: String, map: Map<String, Any>, locale: String?, useDefault: Boolean): String {
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        if (map.isEmpty()) {
            return key
        }
        // For "a.b.c" this gives ["a","b","c"]; i counts the segments still to walk, so
        // segments[size - i] is the current one.
        val segments = Regex("\\.").split(key, 0).toTypedArray()
        var i = segments.size
        var current = map
        var pair: Pair<Map<String, Any>?, String?>? = null
        while (true) {
            if (i > 0) {
                // A missing segment leaves pair null, so the key comes back unchanged.
                if (!current.containsKey(segments[segments.size - i])) {
                    break
                }
                val entry = current[segments[segments.size - i]]
                if (entry is Map<*, *>) {
                    current = entry as Map<String, Any>
                    // Only a map reached at the last segment is treated as a per-locale table.
                    if (i == 1) {
                        pair = Pair(current, null)
                        break
                    }
                    i--
                } else {
                    // A string ends the walk even before the last segment, so later segments are
                    // ignored: "a.b", with "a" mapped to "x", yields "x". Any other entry type
                    // leaves pair null.
                    if (entry is String) {
                        pair = Pair(null, entry)
                    }
                    break
                }
            } else {
                break
            }
        }
        if (pair == null) {
            return key
        }
        if (pair.second == null) {
            // With no explicit locale, the table is picked by the event or device languages;
            // otherwise locale selects the entry directly.
            var value: String? = if (locale == null) {
                selectLocalized(pair.first!!, useDefault)
            } else {
                lookupValue(locale, pair.first!!)
            }
            if (value != null) {
                return value
            }
        } else {
            return pair.second!!
        }
        return key
    }

    override fun selectLocalized(map: Map<String, Any>, useDefault: Boolean): String? {
        // The event languages are used only when that list is non-empty and useDefault is false.
        return if (preferredLanguages().isEmpty() || useDefault) resolveDefault(map) else resolveFromPreferred(map)
    }

    /**
     * Tries, in order, the current translations with the device tag, the defaults with the device
     * tag, the defaults with "en", and finally the current translations with language selection.
     * Each step runs only while the previous one returned the key unchanged.
     */
    override fun translate(key: String): String? {
        val currentLocaleTag = currentLocaleTag()
        val locale = currentLocaleTag.lowercase(Locale.getDefault())
        val secondTryLocale = Locale.ENGLISH.language
        var resolved = resolve(key, getTranslations(), locale, false)
        if (resolved == key) {
            resolved = resolve(key, DefaultStrings.defaults(), locale, false)
        }
        if (resolved == key) {
            resolved = resolve(key, DefaultStrings.defaults(), secondTryLocale, false)
        }
        return if (resolved == key) resolve(key, getTranslations(), null, false) else resolved
    }

    /**
     * Searches the given map with the device tag, then with "en", and only then falls back to the
     * global cascade in translate.
     */
    override fun translateFrom(key: String, map: Map<String, Any>): String? {
        val currentLocaleTag = currentLocaleTag()
        val locale = currentLocaleTag.lowercase(Locale.getDefault())
        val secondTryLocale = Locale.ENGLISH.language
        var resolved = resolve(key, map, locale, false)
        if (resolved == key) {
            resolved = resolve(key, map, secondTryLocale, false)
        }
        return if (resolved == key) translate(key) else resolved
    }

    /**
     * useDefault true skips the event languages, so the device locale decides.
     */
    override fun findDefault(key: String, map: Map<String, Any>): String? {
        return resolve(key, map, null, true)
    }

    @Deprecated("Use find", ReplaceWith("find"))
    override fun findInSection(key: String, section: String): String? {
        return resolve(key, getTranslations()[section] as Map<String, Any>, null, false)
    }

    @Deprecated("Use find", ReplaceWith("find"))
    override fun findInSectionOrMap(key: String, section: String, map: Map<String, Any>?): String? {
        // Tries the key at the top of map, then inside map's section, then in the current
        // translations' section. Each step runs only when the one before returned the key
        // unchanged.
        if (map != null && !map.isEmpty()) {
            var resolved = resolve(key, map, null, false)
            if (resolved != key) {
                return resolved
            }
            resolved = (map[section] as Map<String, Any>?)?.let { resolve(key, it, null, false) } ?: key
            if (resolved != key) {
                return resolved
            }
        }
        return findInSection(key, section)
    }

    override fun findStatic(key: String): String? {
        return resolve(key, getTranslations()["static"] as Map<String, Any>, null, false)
    }

    /**
     * Matching ignores case and tries up to three keys: the full tag, then, for tags over six
     * characters, the tag without its last three, then the first two characters. For example,
     * "zh-hant-tw" gives "zh-hant", then "zh", and "fr-ca" goes straight to "fr". Non-string
     * values are returned through toString.
     */
    private fun lookupValue(currentLocale: String?, map: Map<String, Any>): String? {
        if (currentLocale == null) {
            return null
        }

        var key = findKeyIgnoreCase(currentLocale!!, map)

        if (key == null) {
            if (currentLocale!!.length > 6) {
                key = findKeyIgnoreCase(currentLocale!!.substring(0, currentLocale!!.length - 3), map)
            }
            if (key == null) {
                key = findKeyIgnoreCase(currentLocale!!.substring(0, 2), map)
            }
        }
        var entry: Any? = key?.let { map[it] }
        return if (entry == null) null else entry.toString()
    }

    /**
     * Returns the map's own spelling, so the later get is exact.
     */
    private fun findKeyIgnoreCase(key: String, map: Map<String, Any>): String? {
        for (s in map.keys) {
            if (s.equals(key, ignoreCase = true)) {
                return s
            }
        }
        return null
    }

    /**
     * The first preferred language found as a key wins, in list order; returns null if none is
     * present.
     */
    private fun resolveFromPreferred(map: Map<String, Any>): String? {
        for (i in 0 until preferredLanguages().size) {
            val preferredLanguages = preferredLanguages()[i]
            for (s in map.keys) {
                if (java.lang.Boolean.valueOf(s.equals(preferredLanguages, ignoreCase = true))) {
                    return lookupValue(preferredLanguages, map)
                }
            }
        }
        return null
    }

    /**
     * Starts with the full device tag if the map has it, else "en". A bare system language present
     * in the map overrides both. With device "de-AT" and keys "de-AT" and "de", "de" is chosen.
     */
    private fun resolveDefault(map: Map<String, Any>): String? {
        val currentLocaleTag = currentLocaleTag()
        val language = LocaleInfo.systemLanguage()
        var key = if (findKeyIgnoreCase(currentLocaleTag, map) == null) Locale.US.language else currentLocaleTag
        if (findKeyIgnoreCase(language, map) != null) {
            key = language
        }
        return lookupValue(key, map)
    }

    /**
     * Produces "<language>-<COUNTRY>". For Chinese, the language becomes "zh-Hant" when the tag
     * names Hant, or when no script is given and the country is HK, TW or MO; otherwise it is
     * "zh-Hans". A TW device gives "zh-Hant-TW". An empty country leaves a trailing "-".
     */
    private fun currentLocaleTag(): String {
        var substring = LocaleInfo.systemLanguage()
        if (substring.equals("zh", ignoreCase = true)) {
            val country = Locale.getDefault().country.toString()
            val languageTag = Locale.getDefault().toLanguageTag()
            substring = if (languageTag.lowercase().contains("hant".lowercase())) {
                "zh-Hant"
            } else {
                if (!languageTag.lowercase().contains("hans".lowercase())) {
                    if ("HK".equals(country, ignoreCase = true) || "TW".equals(country, ignoreCase = true) || "MO".equals(country, ignoreCase = true)) {
                        "zh-Hant"
                    } else {
                        "zh-Hans"
                    }
                } else {
                    "zh-Hans"
                }
            }
        }
        return substring + '-' + Locale.getDefault().country
    }

    /**
     * Returns the event's languages in lowercase, or an empty list with no event. A single
     * language is returned as is. Otherwise one matching entry is moved to the front, and the list
     * comes back empty if nothing matches, which sends selectLocalized to the device locale. With
     * ["en","de","fr"] and device "de-at", the result is ["de","en","fr"].
     */
    private fun preferredLanguages(): List<String> {
        val event = EventHolder.getInstance().prireRoEvent
        if (event == null) {
            return emptyList()
        }
        var arrayList: MutableList<String> = ArrayList(event.languages.size)
        for (language in event.languages) {
            arrayList.add(language.lowercase(Locale.getDefault()))
        }
        arrayList = arrayList.toMutableList()
        val currentLocaleTag = currentLocaleTag()
        val lowerCase = currentLocaleTag.lowercase(Locale.getDefault())
        if (arrayList.size == 1) {
            return arrayList
        }
        if (arrayList.contains(lowerCase)) {
            arrayList.remove(lowerCase)
            arrayList.add(0, lowerCase)
            return arrayList
        } else if (lowerCase.startsWith("zh")) {
            // Chinese tags only match their script form, for example "zh-hant" taken from
            // "zh-hant-tw"; the bare "zh" and "en" are not tried.
            if (lowerCase.length > 6) {
                val substring = lowerCase.substring(0, lowerCase.length - 3)
                if (arrayList.contains(substring)) {
                    arrayList.remove(substring)
                    arrayList.add(0, substring)
                    return arrayList
                }
            }
        } else {
            val substring2 = lowerCase.substring(0, 2)
            if (arrayList.contains(substring2)) {
                arrayList.remove(lowerCase.substring(0, 2))
                arrayList.add(0, lowerCase.substring(0, 2))
                return arrayList
            } else if (arrayList.contains(Locale.ENGLISH.language)) {
                arrayList.remove(Locale.ENGLISH.language)
                arrayList.add(0, Locale.ENGLISH.language)
                return arrayList
            }
        }
        return emptyList()
    }

    override fun getTranslations(): Map<String, Any> {
        // Non-empty overrides replace the defaults entirely rather than being merged with them.
        if (!overrides.isEmpty()) {
            return overrides
        }
        return DefaultStrings.defaults()
    }

}
