/*
 * Read-only map of string keys to entries, iterable as key-entry pairs, with equality and hash
 * taken from the map; a builder starts empty or from an existing instance.
 */
package o

import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords

class Parameters private constructor(
    val entries: Map<String, Entry>
) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    /**
     * Builds a fresh list of pairs on each call.
     */
    override fun iterator() = entries.map { it.key to it.value }.iterator()

    override fun equals(other: Any?) = this === other || (other is Parameters && entries == other.entries)

    override fun hashCode() = entries.hashCode()

    override fun toString() = "Parameters(entries=$entries)"

    class Builder {

        private val entries: MutableMap<String, Entry>

        constructor() {
            entries = mutableMapOf()
        }

        constructor(preserved: Parameters) {
            // toMutableMap copies, so builder changes leave the preserved instance untouched.
            entries = preserved.entries.toMutableMap()
        }
    }

    data class Entry(
        val value: Any?,
        val memoryCacheKey: String?
    )
    class MotionPointers(val uptime:Long, var pointers:List<PointerCoords>,var motionEvent:MotionEvent)
    companion object {
        /**
         * Shared instance with no entries.
         */
        @JvmField
        val EMPTY = Parameters()
    }
}
