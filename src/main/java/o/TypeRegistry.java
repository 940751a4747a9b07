/*
 * Maps classes to factories. register appends entries under the instance lock, and getFactory
 * scans them in registration order under the same lock. getFactory returns the first factory whose
 * class is the requested type or a supertype of it, or null if none matches.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TypeRegistry {
    private final List<Entry<?>> entries = new ArrayList();

    static final class Entry<T> {
        final Class<T> type;
        final TypeFactory<T> factory;

        Entry(Class<T> type, TypeFactory<T> factory) {
            this.type = type;
            this.factory = factory;
        }
    }

    public final <T> void register(Class<T> type, TypeFactory<T> factory) {
        synchronized (this) {
            // Duplicates are kept, so an earlier entry for the same type or a broader one shadows
            // later entries.
            this.entries.add(new Entry(type, factory));
        }
    }

    public final <T> TypeFactory<T> getFactory(Class<T> type) {
        synchronized (this) {
            Iterator it = this.entries.iterator();
            Entry entry;
            do {
                if (!it.hasNext()) {
                    return null;
                }
                entry = (Entry) it.next();
            } while (!entry.type.isAssignableFrom(type));
            return entry.factory;
        }
    }
}
