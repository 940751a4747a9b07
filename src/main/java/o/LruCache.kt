/*
 * Size-bounded cache that evicts the least recently accessed entries. An access-ordered
 * LinkedHashMap keeps the eldest entry first, sizeOf weighs each entry (1 by default), and
 * trimToSize removes eldest entries until the total fits maxSize. The map and counters change only
 * under the instance lock. Create, entryRemoved and each trim run outside that lock, so another
 * thread's put can land while get is creating a value.
 */
package o

import java.util.Locale

open class LruCache<K, V>(maxSize: Int) {

    @get:JvmName("createCount")
    var createCount: Int = 0
        @Synchronized get
        private set

    @get:JvmName("evictionCount")
    var evictionCount: Int = 0
        @Synchronized get
        private set

    @get:JvmName("hitCount")
    var hitCount: Int = 0
        @Synchronized get
        private set

    /**
     * Access order means get and put move a key to the end, so the iterator's first entry is the
     * least recently used.
     */
    private val map: MutableMap<K, V> = LinkedHashMap(0, 0.75f, true)

    @get:JvmName("maxSize")
    var maxSize: Int
        @Synchronized get
        private set

    @get:JvmName("missCount")
    var missCount: Int = 0
        @Synchronized get
        private set

    @get:JvmName("putCount")
    var putCount: Int = 0
        @Synchronized get
        private set

    @get:JvmName("size")
    var size: Int = 0
        @Synchronized get
        private set

    init {
        require(maxSize > 0) { "maxSize <= 0" }
        this.maxSize = maxSize
    }

    open fun resize(maxSize: Int) {
        require(maxSize > 0) { "maxSize <= 0" }
        synchronized(this) {
            this.maxSize = maxSize
        }
        // Shrinking evicts right away, after the lock is released; trimToSize takes the lock again
        // for each eviction.
        trimToSize(maxSize)
    }

    fun get(key: K): V? {
        if (key == null) throw NullPointerException("key == null")
        synchronized(this) {
            map[key]?.let { cached ->
                hitCount++
                return cached
            }
            missCount++
        }
        // Create runs unlocked; a null result is returned as a miss and nothing is stored.
        val created = create(key) ?: return null
        // If another thread stored a value for this key meanwhile, that value is put back and its
        // size stays as already counted. The created value is then reported to entryRemoved as the
        // old value.
        val localResult = synchronized(this) {
            createCount++
            val localResult: V? = map.put(key, created)
            // A value was added while creating: keep it and drop the created one
            localResult?.let { evictedValue ->
                map[key] = evictedValue
            } ?: run {
                this.size += safeSizeOf(key, created)
            }
            localResult
        }
        return localResult?.let {
            entryRemoved(false, key, created, it)
            it
        } ?: run {
            trimToSize(maxSize)
            created
        }
    }

    fun put(key: K, value: V): V? {
        if (key == null || value == null) throw NullPointerException("key == null || value == null")
        val previous = synchronized(this) {
            putCount++
            this.size += safeSizeOf(key, value)
            map.put(key, value)?.let { localPrevious ->
                this.size -= safeSizeOf(key, localPrevious)
                return@synchronized localPrevious
            } ?: run {
                return@synchronized null
            }
        }
        previous?.let {
            entryRemoved(false, key, it, value)
        }
        trimToSize(maxSize)
        return previous
    }

    open fun trimToSize(maxSize: Int) {
        while (true) {
            val result: Pair<K, V>
            synchronized(this) {
                // A negative size, or a non-zero size with an empty map, means sizeOf gave
                // different weights for the same entry.
                if (this.size >= 0 && (map.isEmpty() && this.size != 0) != true) {
                    // E.g. with maxSize 10 and twelve weight-1 entries, the two eldest are
                    // evicted.
                    if (this.size <= maxSize || map.isEmpty()) {
                        return
                    } else
                        map.entries.iterator().next().let { candidate ->
                            val (key, value) = candidate.key to candidate.value
                            map.remove(key)
                            this.size -= safeSizeOf(key, value)
                            evictionCount++
                            result = key to value
                        }
                } else {
                    throw IllegalStateException("${this::class.java.getName() + ".sizeOf() is reporting inconsistent results!"}")
                }
            }
            // Callbacks run without the lock, one per evicted entry, with evicted set to true.
            entryRemoved(true, result.first, result.second, null)
        }
    }

    fun remove(key: K): V? {
        if (key == null) throw NullPointerException("key == null")
        return synchronized(this) {
            map.remove(key)?.let { value ->
                this.size -= safeSizeOf(key, value)
                value
            } ?: run {
                null
            }
        }?.let { value ->
            entryRemoved(false, key, value, null)
            value
        }
    }

    open fun entryRemoved(evicted: Boolean, key: K, oldValue: V, newValue: V?) {

    }

    protected open fun create(key: K): V? {
        return null
    }

    /**
     * A negative weight is rejected so the running size can never go below the real total.
     */
    private fun safeSizeOf(key: K, value: V): Int {
        val result = sizeOf(key, value)
        if (result >= 0) {
            return result
        } else throw IllegalStateException("Negative size: $key=$value")
    }

    protected open fun sizeOf(key: K, value: V): Int {
        return 1
    }

    fun evictAll() {
        // No size is at most -1, so eviction continues until the map is empty, where the isEmpty
        // check returns.
        trimToSize(-1)
    }

    fun snapshot(): Map<K, V> {
        return synchronized(this) {
            // The copy keeps iteration order, eldest first.
            LinkedHashMap(map)
        }
    }

    final override fun toString(): String {
        return synchronized(this) {
            val accesses = hitCount + missCount
            // Integer division truncates, e.g. 2 hits and 1 miss give 66.
            var hitPercent = if (accesses != 0) (100 * this.hitCount / accesses) else 0
            String.format(
                Locale.US, "LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]",
                this.maxSize, this.hitCount, missCount, hitPercent
            )
        }
    }

}
