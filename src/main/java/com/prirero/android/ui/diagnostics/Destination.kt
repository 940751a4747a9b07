/*
 * Settings and LatestApp are parameterless singletons, so callers compare them by identity.
 */
package com.prirero.android.ui.diagnostics

/** Where a diagnostics action leads: the app's system settings, the latest build, or a url. */
abstract class Destination {
    object Settings : Destination()

    object LatestApp : Destination()
}
