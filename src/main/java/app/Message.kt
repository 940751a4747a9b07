package app

import java.util.UUID

data class Message private constructor(
    val message: String,
    val id: Long
) {
    /**
     * The id is the high 64 bits of a random UUID, so two Messages with the same text are usually
     * not equal.
     */
    constructor(message: String) : this(message, UUID.randomUUID().mostSignificantBits)
}
