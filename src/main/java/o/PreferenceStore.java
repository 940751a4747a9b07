/*
 * Holds the preferences, the key, the separator and an in-memory deque; every field is public and
 * final, though the deque's contents can change.
 */
package o;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** A queue of strings kept in shared preferences under one key, joined by a separator. */
public final class PreferenceStore {
    /**
     * Starts empty; the constructor does not read the stored value into it.
     */
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;

    public PreferenceStore(SharedPreferences prefs, String key, String separator) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
    }
}
