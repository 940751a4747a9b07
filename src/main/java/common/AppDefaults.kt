/*
 * Supplies the scope, repository and idling resource from shared sources.
 */
package common

import kotlinx.coroutines.CoroutineScope
import o.ServiceLocator

/** The components that app-script code uses when its caller hands it none. */
object AppDefaults {
    /**
     * Created on first use and then reused, so every caller gets the same repository.
     */
    private val eventRepository by lazy { EventRepository() }

    val scope: CoroutineScope get() = NetworkScope.scope

    @JvmStatic
    fun repository(): EventRepository = eventRepository

    @JvmStatic
    fun idlingResource(): EspressoIdlingResource = ServiceLocator.espressoIdlingResource()
}
