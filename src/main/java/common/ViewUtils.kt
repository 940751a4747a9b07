/*
 * dp converts through DisplayUtils and drops the fraction of the pixel result, and initials builds
 * one or two capital letters from a name.
 */
package common

import o.DisplayUtils

/** Sizes in dp and the initials that a row shows for a name without an image. */
object ViewUtils {
    @JvmStatic
    fun dp(value: Int): Int = DisplayUtils.dpToPx(value.toFloat()).toInt()

    /** The first letters of the first and last words, upper-cased: "Ada King Lovelace" gives "AL". */
    @JvmStatic
    fun initials(name: String): String {
        // An empty or blank name splits into one empty word, which the filter drops, so the result
        // is "". One word gives one letter: " ada " gives "A".
        val words = name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return ""
        val first = words.first().first().toString()
        // uppercase() follows locale-independent rules, so the result doesn't depend on the device
        // language.
        return (if (words.size > 1) first + words.last().first() else first).uppercase()
    }
}
