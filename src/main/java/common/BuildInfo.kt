/*
 * A fixed version string, set in code rather than read from the package.
 */
package common

/** The app's version as templates show it. */
object BuildInfo {
    const val VERSION = "2.17.0+1"
}
