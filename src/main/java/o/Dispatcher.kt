/*
 * Target only holds a Handler, and Handler is a fun interface, so a lambda taking a code and a
 * payload can serve as one.
 */
package o

/** Hands a coded payload to a target's handler (`LiveStreamUpdates.Task` runs one). */
class Dispatcher {
    class Target(@JvmField val handler: Handler)

    fun interface Handler {
        fun handle(code: Int, payload: Any?)
    }
}
