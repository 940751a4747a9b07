/*
 * current returns the singleton object itself, giving Java callers a static accessor.
 */
package o

/** The crash reporter's logger; [current] gives its one instance. */
internal object Diagnostics {
    @JvmStatic
    fun current(): Diagnostics = this
}
