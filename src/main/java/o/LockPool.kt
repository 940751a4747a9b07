/*
 * Hands out one reentrant lock per string key and counts its users, so a key's entry stays in the
 * map only while someone has acquired it and not yet released it.
 */
package o

import java.util.concurrent.locks.ReentrantLock

/** One lock per key, shared by whoever acquired it, dropped once the last one releases it. */
class LockPool {
    class KeyLock {
        val lock = ReentrantLock()
        var holders = 0
    }

    private val locks = HashMap<String, KeyLock>()

    @Synchronized
    fun acquire(key: String): KeyLock = locks.getOrPut(key) { KeyLock() }.also { it.holders++ }

    fun release(key: String) {
        val keyLock = synchronized(this) {
            // getValue throws for a key with no entry.
            val keyLock = locks.getValue(key)
            if (--keyLock.holders == 0) locks.remove(key)
            keyLock
        }
        keyLock.lock.unlock()
    }
}
