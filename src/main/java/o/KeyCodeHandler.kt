/*
 * A single-method callback, usable as a lambda, that handles one key code.
 */
package o

/** Handles a key by its code; true when it consumed the key (`KeyEventForwarder`). */
fun interface KeyCodeHandler {
    fun handle(keyCode: Int): Boolean
}
