package app

import java.util.UUID

/** Random ids for new records, such as the account saved after a third-party login. */
object RandomIds {
    fun generator(): RandomIds = this

    fun nextId(): String = UUID.randomUUID().toString()
}
