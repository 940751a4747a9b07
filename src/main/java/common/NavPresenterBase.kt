/*
 * Holds a nav fragment, its nav doc and its view in mutable public fields that Java reads
 * directly. Subclasses must supply getCallbacks, and onResume does nothing unless it is
 * overridden.
 */
package common

import android.view.View
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/** The presenter of a nav fragment: the fragment it serves, its nav doc and its root view. */
abstract class NavPresenterBase(
    @JvmField var navFragment: NavFragment<*, *>?,
    @JvmField var mediaDoc: NavDoc?,
    @JvmField var view: View?
) {
    /**
     * An empty marker type that getCallbacks returns.
     */
    interface Callbacks

    open fun getFragment(): NavFragment<*, *>? = navFragment

    /**
     * Throws NullPointerException once navFragment is null.
     */
    @Deprecated(message = "")
    open fun getCoreFragment(): CoreFragment = navFragment!!

    abstract fun getCallbacks(): Callbacks?

    open fun onResume() {}
}
