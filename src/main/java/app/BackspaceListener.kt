/*
 * A fun interface, so a lambda can serve as the listener.
 */
package app

/** Told when the user presses delete in a [RumActionScopeHandleEventClosure] (the PIN digit input). */
fun interface BackspaceListener {
    fun onBackspace()
}
