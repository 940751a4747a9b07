/*
 * Startup hook whose only step is AppLogger.ensureReady, which needs no work.
 */
package o

/** Makes sure that what the app's loggers write to is set up before they are used. */
object AppInitializer {
    fun ensureInitialized() {
        AppLogger.ensureReady()
    }
}
