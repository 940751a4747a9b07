/*
 * Key made of a string and a Long id, with equals and hashCode both built from the two fields.
 */
package o;

public final class CacheKey {
    public String key;
    public Long id;

    /**
     * The boolean is ignored and the id becomes 0, so this key equals one built with (key, 0L).
     */
    public CacheKey(String key, boolean flag) {
        this(key, 0L);
    }

    public CacheKey(String key, long id) {
        this.key = key;
        this.id = Long.valueOf(id);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) obj;
        // key must be non-null, because equals and hashCode call methods on it directly.
        if (!this.key.equals(other.key)) {
            return false;
        }
        Long id = this.id;
        Long otherId = other.id;
        // This handles a null id, which only assigning the public field directly can produce,
        // because both constructors box a primitive long.
        return id != null ? id.equals(otherId) : otherId == null;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.key.hashCode() * 31) + (this.id != null ? this.id.hashCode() : 0);
        return hashCode;
    }
}
