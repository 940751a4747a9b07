/*
 * Joins the store's items into one string and writes it synchronously to SharedPreferences under
 * the store's key.
 */
package o;

import android.content.SharedPreferences;

import java.util.Iterator;

    final class PreferenceSaveTask implements Runnable {
    PreferenceSaveTask(final PreferenceStore set) {
        this.store = set;
    }

    private final PreferenceStore store;

    public final void run() {
        final PreferenceStore preferenceStore = this.store;
        // Holding the items monitor stops other code that locks the same collection from changing
        // it mid-iteration.
        synchronized (preferenceStore.items) {
            final SharedPreferences.Editor edit = this.store.prefs.edit();
            SharedPreferences.Editor putString;
            final String key = this.store.key;
            final StringBuilder sb = new StringBuilder();
            final Iterator<String> iterator = this.store.items.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next());
                // The separator follows every item, including the last; an empty collection stores
                // an empty string.
                sb.append(this.store.separator);
            }
            putString = edit.putString(key, sb.toString());
            putString.commit();
        }
    }
}
