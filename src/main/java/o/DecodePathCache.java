/*
 * Looks up cached DecodePath objects by the triple of data, resource and transcode classes. A
 * single MultiClassKey is parked in an atomic holder and reused between lookups, so calls that
 * find it there allocate no key. EMPTY_PATH is a sentinel path, and isEmptyPath tests for it with
 * equals.
 */
package o;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DecodePathCache {
    public static final DecodePath<?, ?, ?> EMPTY_PATH = new DecodePath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new NoOpTranscoder(), null)), null);
    public final ClassCache<MultiClassKey, DecodePath<?, ?, ?>> cache = new ClassCache<>();
    private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

    public final <Data, TResource, Transcode> DecodePath<Data, TResource, Transcode> get(Class<Data> cls, Class<TResource> cls2, Class<Transcode> cls3) {
        DecodePath<Data, TResource, Transcode> decodePath;
        // Reuse the lookup key instead of allocating one per call
        MultiClassKey multiClassKey = this.keyHolder.getAndSet(null);
        // getAndSet hands the parked key to only one caller; a concurrent caller sees null and
        // builds its own key, so no two threads fill the same key.
        MultiClassKey multiClassKey2 = multiClassKey == null ? new MultiClassKey() : multiClassKey;
        multiClassKey2.dataClass = cls;
        multiClassKey2.resourceClass = cls2;
        multiClassKey2.transcodeClass = cls3;
        // The cache is read under its own monitor, so lookups are serialised with other code that
        // locks it.
        synchronized (this.cache) {
            decodePath = (DecodePath) this.cache.get(multiClassKey2);
        }
        // The key is parked again only after the lookup, and if two threads park keys, the later
        // set simply replaces the earlier one.
        this.keyHolder.set(multiClassKey2);
        return decodePath;
    }

    public static boolean isEmptyPath(DecodePath<?, ?, ?> decodePath) {
        return EMPTY_PATH.equals(decodePath);
    }
}
