/*
 * shared and generator hand out the single object and its Generator; each nextId is a fresh random
 * UUID string.
 */
package o

import java.util.UUID

/** The app's source of random ids, shared: each id it hands out is new. */
object RandomIds {
    @JvmStatic
    val shared: RandomIds get() = this

    @JvmStatic
    fun generator(): Generator = Generator

    object Generator {
        fun nextId(): String = UUID.randomUUID().toString()
    }
}
