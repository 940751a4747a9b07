/*
 * Resolves string and plural resources through the Context passed to each call, throwing
 * IllegalArgumentException when that Context is null rather than returning a fallback.
 */
package o

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Delegates your call to the supplied Android Context.
 */
class ContextStringResolver : StringResolver {
    /**
     * Quantity picks the plural form for the current locale, such as the "one" form for 1 in
     * English, and formatArgs are spread into the chosen format string.
     */
    override fun getLocalizedQuantityString(context: Context?, @PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any): String =
            context?.resources?.getQuantityString(resId, quantity, *formatArgs) ?: throw IllegalArgumentException("getLocalizedQuantityString called with null context!")

    override fun getLocalizedString(context: Context?, @StringRes resId: Int): String = context?.getString(resId) ?: throw IllegalArgumentException("getLocalizedString called with null context!")

    /**
     * Without format arguments, the overload on the previous member applies.
     */
    override fun getLocalizedString(context: Context?, @StringRes resId: Int, vararg formatArgs: Any): String = context?.getString(resId, *formatArgs)
            ?: throw IllegalArgumentException("getLocalizedString called with null context!")
}
