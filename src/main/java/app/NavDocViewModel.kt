/*
 * Restores a typed nav doc and a home flag from saved state and exposes the doc through
 * NavDocHolder.
 */
package app

import androidx.lifecycle.SavedStateHandle
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent
import common.NavDocHolder
import o.BaseViewModel

import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel<T : NavDoc>(savedState: SavedStateHandle) : BaseViewModel(), NavDocHolder {

    @JvmField
    val initialized = AtomicBoolean(false)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var navDoc: T? = savedState.get<Any>("nav_doc") as T?

    /**
     * Flag whether current nav doc represents home or not
     */
    @JvmField
    var isHome: Boolean = (savedState.get<Boolean>("is_home")) ?: false

    init {
        NavEvent(this)
    }

    /**
     * Throws NullPointerException when no doc is present.
     */
    fun requireNavDoc(): T = navDoc!!

    override fun getNavDoc(): NavDoc? = navDoc
}
