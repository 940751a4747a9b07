/*
 * Serves Coil's memory cache from two layers: lookups try the strong cache, then the weak one,
 * writes go only to the strong cache, and trims reach both.
 */
package o

import coil.memory.MemoryCache

class LayeredMemoryCache(
    private val strongCache: StrongCache,
    private val weakCache: WeakCache
) : MemoryCache {
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        // Returns null only when both layers miss the key.
        return strongCache[key] ?: weakCache[key]
    }

    override fun set(key: MemoryCache.Key, value: MemoryCache.Value) {
        // Stores immutable copies of the key and value extras.
        strongCache.set(
            MemoryCache.Key.read(key, Utils.toImmutableMap(key.extras)),
            value.bitmap,
            Utils.toImmutableMap(value.extras)
        )
    }

    override fun trimMemory(level: Int) {
        strongCache.trimMemory(level)
        weakCache.trimMemory(level)
    }

}
