/*
 * encode only trims surrounding whitespace, so " AB12 " becomes "AB12".
 */
package util

object ShortCodes {
    @JvmStatic
    fun encode(code: String): String = code.trim()
}
