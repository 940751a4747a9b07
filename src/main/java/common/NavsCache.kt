/*
 * Shares one lazily created NavsCache that reads the repository on every call, so it always
 * reflects the current event.
 */
package common

/** The current event's nav docs by id, as its manifest lists them. */
class NavsCache private constructor(private val repository: EventRepository) {
    /**
     * Gives an empty map until the current event is initialized, instead of reading currentEvent.
     */
    fun getNavs(): Map<String, Map<String, Any?>> =
        if (repository.isCurrentEventInitialized()) repository.currentEvent.allNavs as Map<String, Map<String, Any?>> else emptyMap()

    companion object {
        // by lazy builds the instance on the first getInstance call, synchronized by default.
        private val shared by lazy { NavsCache(AppDefaults.repository()) }

        @JvmStatic
        fun getInstance(): NavsCache = shared
    }
}
