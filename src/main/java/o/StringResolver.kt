/*
 * Declares plain, formatted and plural lookups by resource id; the context may be null, so each
 * implementation decides what to do without one.
 */
package o

import android.content.Context

/** Resolves localized strings and plurals by resource id. */
interface StringResolver {
    fun getLocalizedQuantityString(context: Context?, resId: Int, quantity: Int, vararg formatArgs: Any): String

    fun getLocalizedString(context: Context?, resId: Int): String

    fun getLocalizedString(context: Context?, resId: Int, vararg formatArgs: Any): String
}
