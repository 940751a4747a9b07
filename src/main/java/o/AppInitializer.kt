package o

import app.PrireRoApplication

/** The app's start-up state: components that need the running Application ask for it first. */
object AppInitializer {
    fun ensureInitialized() {
        PrireRoApplication.instance
    }
}
