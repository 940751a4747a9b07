package app

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent

import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel<T : NavDoc>(savedState: SavedStateBundle) : BaseViewModel() {

    @JvmField
    val initialized = AtomicBoolean(false)

    /**
     * Unchecked cast: a stored value of another NavDoc type fails only where it is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var navDoc: T? = savedState.values["nav_doc"] as T?

    /**
     * Flag whether current nav doc represents home or not
     */
    @JvmField
    var isHome: Boolean = (savedState.values["is_home"] as Boolean?) ?: false

    init {
        NavEvent(this)
    }

    /**
     * Throws a NullPointerException when no nav doc was restored from saved state or assigned
     * later; use navDoc directly where null is possible.
     */
    fun requireNavDoc(): T = navDoc!!
}
