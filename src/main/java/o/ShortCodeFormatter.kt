/*
 * Trims, then uppercases with Locale.ENGLISH, so " ab1 " gives "AB1" whatever the device locale.
 */
package o

import java.util.Locale

/** An event's short code as the user typed it, in the form the backend and the event store name events by. */
object ShortCodeFormatter {
    fun format(code: String): String = code.trim().uppercase(Locale.ENGLISH)
}
