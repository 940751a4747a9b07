/*
 * String-keyed store whose entries carry a value, a time and StoreOptions; lookups return a
 * CachedResponse.
 */
package o;

public interface KeyValueStore {
    boolean contains(String key);

    CachedResponse get(String key);

    boolean isEmpty();

    void put(String key, String value, long time, StoreOptions options);

    void remove(String key);
}
