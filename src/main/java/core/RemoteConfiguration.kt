/*
 * Each call returns whatever navs NavsCache holds at that moment, and nothing is kept here.
 */
package core

import common.NavsCache

/** The nav configs that native actions build their navs from. */
class RemoteConfiguration {
    fun remoteConfig(): Map<String, Any?> = NavsCache.getInstance().getNavs()
}
