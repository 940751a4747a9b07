/*
 * Walks the context and then each ContextWrapper's base in turn until it finds an instance of the
 * app's activity type. The walk gives null when none is found, and findHost starts the walk from
 * the view's context.
 */
package o

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.prirero.android.PrireRoActivity

/** The activity that a view or a context belongs to, found through the context's wrappers. */
object ViewHosts {
    /**
     * The walk stops at the first context that is not a ContextWrapper, because the next-value
     * lambda returns null there.
     */
    @JvmStatic
    fun findActivity(context: Context): PrireRoActivity? =
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is PrireRoActivity } as PrireRoActivity?

    @JvmStatic
    fun findHost(view: View): PrireRoActivity? = findActivity(view.context)
}
