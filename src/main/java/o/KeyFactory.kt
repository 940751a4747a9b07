package o

import java.security.MessageDigest

/** A cache key as a name that is safe for a file: the SHA-256 of the key and its id, in hex. */
class KeyFactory {
    fun toSafeKey(key: CacheKey): String =
        MessageDigest.getInstance("SHA-256").digest("${key.key}${key.id}".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
