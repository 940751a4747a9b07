package app

import android.text.TextUtils
import android.util.Pair
import java.util.Locale
import common.LocaleInfo
import o.Translations

class StringResolver : Translations {
    private var overrides: Map<String, Any> = HashMap()

    override fun setTranslations(map: Map<String, Any>) {
        overrides = map
    }

    override fun getString(str: String?): String? {
        return getFormattedString(str, arrayOf<Any>())
    }

    override fun getFormattedString(str: String?, vararg objArr: Any?): String? {
        if (str == null) {
            return ""
        }
        val resolved = resolve(str, getTranslations(), null, false)
        // All arguments are handed to the format
        return String.format(if (resolved == str) resolve(str, DefaultStrings.defaults(), null, true) else resolved, *objArr)
    }

    // Follows the dot-separated key through nested maps; a map reached at the end is resolved by locale
    private fun resolve(str: String, map: Map<String, Any>, str2: String?, z: Boolean): String {
        if (TextUtils.isEmpty(str)) {
            return ""
        }
        if (map.isEmpty()) {
            return str
        }
        // Keys are split on literal dots. "a.b.c" walks map["a"]["b"]["c"], and i counts the
        // segments still to consume.
        val strArr = Regex("\\.").split(str, 0).toTypedArray()
        var i = strArr.size
        var map2 = map
        var pair: Pair<Map<String, Any>?, String?>? = null
        while (true) {
            if (i > 0) {
                if (!map2.containsKey(strArr[strArr.size - i])) {
                    break
                }
                val obj = map2[strArr[strArr.size - i]]
                // A map under a middle segment is descended into. A map under the last segment is
                // a per-locale table and becomes pair.first. A string is a final value only when
                // it sits at the end of the key; mid-path strings and other types leave pair null.
                if (obj is Map<*, *>) {
                    map2 = obj as Map<String, Any>
                    if (i == 1) {
                        pair = Pair(map2, null)
                        break
                    }
                    i--
                } else {
                    if (obj is String) {
                        pair = Pair(null, obj)
                    }
                    break
                }
            } else {
                break
            }
        }
        // When nothing resolved, the key itself is returned. Callers detect a miss by comparing
        // the result with the key.
        if (pair == null) {
            return str
        }
        if (pair.second == null) {
            // With no explicit locale, the table is picked by the event or device languages;
            // otherwise str2 selects the entry directly.
            var value: String? = if (str2 == null) {
                selectLocalized(pair.first!!, z)
            } else {
                lookupValue(str2, pair.first!!)
            }
            if (value != null) {
                return value
            }
        } else {
            return pair.second!!
        }
        return str
    }

    override fun selectLocalized(map: Map<String, Any>, z: Boolean): String? {
        return if (preferredLanguages().isEmpty() || z) resolveDefault(map) else resolveFromPreferred(map)
    }

    override fun translate(str: String): String? {
        val currentLocaleTag = currentLocaleTag()
        val str2 = currentLocaleTag.lowercase(Locale.getDefault())
        val secondTryLocale = Locale.ENGLISH.language
        // Fallback order: the current tag in the translations, then in the defaults, then English
        // in the defaults, then locale-free resolution in the translations.
        var resolved = resolve(str, getTranslations(), str2, false)
        if (resolved == str) {
            resolved = resolve(str, DefaultStrings.defaults(), str2, false)
        }
        if (resolved == str) {
            resolved = resolve(str, DefaultStrings.defaults(), secondTryLocale, false)
        }
        return if (resolved == str) resolve(str, getTranslations(), null, false) else resolved
    }

    override fun translateFrom(str: String, map: Map<String, Any>): String? {
        val currentLocaleTag = currentLocaleTag()
        val str2 = currentLocaleTag.lowercase(Locale.getDefault())
        val secondTryLocale = Locale.ENGLISH.language
        var resolved = resolve(str, map, str2, false)
        if (resolved == str) {
            resolved = resolve(str, map, secondTryLocale, false)
        }
        // Missing from the given map under both the current tag and English, so the whole
        // translate chain is tried.
        return if (resolved == str) translate(str) else resolved
    }

    override fun findDefault(str: String, map: Map<String, Any>): String? {
        return resolve(str, map, null, true)
    }

    @Deprecated("Use find", ReplaceWith("find"))
    override fun findInSection(str: String, str2: String): String? {
        return resolve(str, getTranslations()[str2] as Map<String, Any>, null, false)
    }

    @Deprecated("Use find", ReplaceWith("find"))
    override fun findInSectionOrMap(str: String, str2: String, map: Map<String, Any>?): String? {
        if (map != null && !map.isEmpty()) {
            var resolved = resolve(str, map, null, false)
            if (resolved != str) {
                return resolved
            }
            resolved = (map[str2] as Map<String, Any>?)?.let { resolve(str, it, null, false) } ?: str
            if (resolved != str) {
                return resolved
            }
        }
        return findInSection(str, str2)
    }

    override fun findStatic(str: String): String? {
        return resolve(str, getTranslations()["static"] as Map<String, Any>, null, false)
    }

    private fun lookupValue(currentLocale: String?, map: Map<String, Any>): String? {
        if (currentLocale == null) {
            return null
        }

        // Matching narrows step by step. "zh-hant-tw" (longer than 6) falls back to "zh-hant",
        // then "zh"; "de-de" goes straight to "de". Tags shorter than 2 characters would throw in
        // substring.
        var key = findKeyIgnoreCase(currentLocale!!, map)

        if (key == null) {
            if (currentLocale!!.length > 6) {
                key = findKeyIgnoreCase(currentLocale!!.substring(0, currentLocale!!.length - 3), map)
            }
            if (key == null) {
                key = findKeyIgnoreCase(currentLocale!!.substring(0, 2), map)
            }
        }
        var obj: Any? = key?.let { map[it] }
        return if (obj == null) null else obj.toString()
    }

    private fun findKeyIgnoreCase(key: String, map: Map<String, Any>): String? {
        for (s in map.keys) {
            if (s.equals(key, ignoreCase = true)) {
                return s
            }
        }
        return null
    }

    private fun resolveFromPreferred(map: Map<String, Any>): String? {
        for (i in 0 until preferredLanguages().size) {
            val preferredLanguages = preferredLanguages()[i]
            for (s in map.keys) {
                // Only an exact, case-insensitive key equal to a preferred language counts.
                // lookupValue then repeats the match to fetch the value.
                if (java.lang.Boolean.valueOf(s.equals(preferredLanguages, ignoreCase = true))) {
                    return lookupValue(preferredLanguages, map)
                }
            }
        }
        return null
    }

    private fun resolveDefault(map: Map<String, Any>): String? {
        val currentLocaleTag = currentLocaleTag()
        val language = LocaleInfo.systemLanguage()
        // The full tag is used when present, otherwise "en". A bare language key, when present,
        // overrides both.
        var key = if (findKeyIgnoreCase(currentLocaleTag, map) == null) Locale.US.language else currentLocaleTag
        if (findKeyIgnoreCase(language, map) != null) {
            key = language
        }
        return lookupValue(key, map)
    }

    private fun currentLocaleTag(): String {
        var substring = LocaleInfo.systemLanguage()
        if (substring.equals("zh", ignoreCase = true)) {
            val country = Locale.getDefault().country.toString()
            val languageTag = Locale.getDefault().toLanguageTag()
            // Chinese is split by script: an explicit Hant or Hans in the tag wins; otherwise HK,
            // TW and MO map to Hant and all other regions to Hans.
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
        // Result is language-country, e.g. "zh-Hant-TW" or "de-DE"; with an empty country it ends
        // in "-".
        return substring + '-' + Locale.getDefault().country
    }

    private fun preferredLanguages(): List<String> {
        val event = EventHolder.getInstance().prireRoEvent
        if (event == null) {
            return emptyList()
        }
        var arrayList: MutableList<String> = ArrayList(event.languages.size)
        for (obj in event.languages) {
            arrayList.add((obj as String).lowercase(Locale.getDefault()))
        }
        arrayList = arrayList.toMutableList()
        val currentLocaleTag = currentLocaleTag()
        val lowerCase = currentLocaleTag.lowercase(Locale.getDefault())
        // A single event language is used as-is, whatever the device locale.
        if (arrayList.size == 1) {
            return arrayList
        }
        // The device tag, its zh script form, its 2-letter language or English is moved to the
        // front. If none applies, an empty list makes selectLocalized fall back to resolveDefault.
        if (arrayList.contains(lowerCase)) {
            arrayList.remove(lowerCase)
            arrayList.add(0, lowerCase)
            return arrayList
        } else if (lowerCase.startsWith("zh")) {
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
        // A non-empty override map replaces the built-in defaults wholesale rather than merging
        // with them.
        if (!overrides.isEmpty()) {
            return overrides
        }
        return DefaultStrings.defaults()
    }

}
