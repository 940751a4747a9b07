/*
 * A single instance keeps the breadcrumbs in a concurrent map, so several threads can record at
 * once.
 */
package common;

import java.util.concurrent.ConcurrentHashMap;

/** Last value of each named breadcrumb key, for the app's diagnostics. */
public final class DevLog {
    private static final DevLog INSTANCE = new DevLog();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static DevLog getInstance() {
        return INSTANCE;
    }

    /**
     * A later value replaces the earlier one for the same key; ConcurrentHashMap rejects a null
     * key or value by throwing.
     */
    public void read(String key, String value) {
        values.put(key, value);
    }
}
