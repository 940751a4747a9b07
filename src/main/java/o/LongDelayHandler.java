/*
 * Size-bounded LRU cache of CachedResource values keyed by CacheKey, where each entry's weight is
 * the resource's own reported size. Evictions are forwarded to an optional removal listener, and
 * trimMemory shrinks or empties the cache by pressure level.
 */
package o;

public final class LongDelayHandler extends SizedLruCache implements ResourceCache {
    private ResourceCache.RemovalListener listener;

    public LongDelayHandler(long maxSize) {
        super(maxSize);
    }

    @Override
    public final void setRemovalListener(ResourceCache.RemovalListener removalListener) {
        this.listener = removalListener;
    }

    @Override
    public final void onEntryEvicted(Object key, Object value) {
        CachedResource resource = (CachedResource) value;
        ResourceCache.RemovalListener removalListener = this.listener;
        if (removalListener != null && resource != null) {
            removalListener.onResourceRemoved(resource);
        }
    }

    @Override
    public final void trimMemory(int level) {
        // Level 40 or higher evicts everything; 20 through 39, or exactly 15, trims to half the
        // limit (a limit of 100 keeps at most 50); other levels do nothing.
        if (level >= 40) {
            evictAll();
        } else if (level >= 20 || level == 15) {
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public final CachedResource putResource(CacheKey key, CachedResource resource) {
        return (CachedResource) super.put(key, resource);
    }

    @Override
    public final int sizeOf(Object value) {
        CachedResource resource = (CachedResource) value;
        if (resource == null) {
            return super.sizeOf(null);
        }
        return resource.getSize();
    }

    @Override
    public final CachedResource removeResource(CacheKey key) {
        return (CachedResource) super.remove(key);
    }
}
