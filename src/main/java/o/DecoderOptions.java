/*
 * Serves as a cache key built from a map of decode options to values. Equality and hash code come
 * straight from the map, and updateDigest feeds each option's key bytes and value into a
 * MessageDigest through that option's own updater.
 */
package o;

import java.security.MessageDigest;

public final class DecoderOptions implements CacheKey {
    public final PairArrayMap<DecodeOption<?>, Object> values = new HashCachingArrayMap<>();

    public final boolean equals(Object obj) {
        if (obj instanceof DecoderOptions) {
            return this.values.equals(((DecoderOptions) obj).values);
        }
        return false;
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The map keeps keys and values interleaved in one array. Entry i has its key at slot 2i
        // and its value at slot 2i+1, so entry 2 reads slots 4 and 5.
        for (int i = 0; i < this.values.size(); i++) {
            DecodeOption option = (DecodeOption) this.values.entries[i << 1];
            Object obj = this.values.entries[(i << 1) + 1];
            DecodeOption.DigestUpdater updater = option.digestUpdater;
            // The key's bytes are encoded once and cached on the option, so later digests reuse
            // them.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(option.keyBytes, obj, messageDigest);
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Options{values=");
        sb.append(this.values);
        sb.append('}');
        return sb.toString();
    }
}
