/*
 * A single DelayedPreloadManager is exposed typed as Any, so callers must cast it before they ask
 * whether to delay.
 */
package common

/**
 * Holds back the home screen's data loads for a while after start, so that the first screen draws
 * before its lists load. Nothing in this app asks for the delay, so loads run at once.
 */
class DelayedPreloadManager {
    fun shouldDelayPreload(): Boolean = false
}

object DelayedPreloadManagerProvider {
    @JvmStatic
    val instance: Any = DelayedPreloadManager()
}
