/*
 * Starts false in each new process; nothing here saves it.
 */
package common

/** Whether the diagnostics password was entered in this process: then the gesture opens the screen directly. */
object DiagnosticSession {
    var isSignedIn: Boolean = false
}
