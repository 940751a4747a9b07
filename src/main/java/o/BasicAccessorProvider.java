/*
 * Supplies a Mustache collector that decides how templates iterate values and resolve names.
 * Iterables and iterators are iterated, and any other value yields null from toIterator. The self
 * or current name resolves to the context object itself. A Map context gets a key lookup, and
 * every other context yields a null fetcher.
 */
package o;

import com.samskivert.mustache.Mustache;

import java.util.Iterator;
import java.util.Map;

public abstract class BasicAccessorProvider implements Mustache.Collector {
    private static Mustache.VariableFetcher identityAccessor = new Mustache.VariableFetcher() {
        @Override
        public final Object get(Object target, String name) throws Exception {
            return target;
        }
    };
    private static Mustache.VariableFetcher mapAccessor = new Mustache.VariableFetcher() {
        // Yields the entry for the key, or the not-found marker when the map has no such key.
        @Override
        public final Object get(Object target, String name) throws Exception {
            Map map = (Map) target;
            // The containsKey check separates a key mapped to null, which returns null, from an
            // absent key, which returns the not-found marker. For example, with {"a": null}, "a"
            // gives null and "b" gives the marker.
            return map.containsKey(name) ? map.get(name) : LookupSymbols.notFound;
        }
    };

    @Override
    public Iterator<?> toIterator(Object value) {
        if (value instanceof Iterable) {
            return ((Iterable) value).iterator();
        }
        if (value instanceof Iterator) {
            return (Iterator) value;
        }
        return null;
    }

    @Override
    public Mustache.VariableFetcher createFetcher(Object context, String name) {
        // The names are compared by reference, so only the exact string objects held in
        // LookupSymbols match, not equal strings built elsewhere.
        if (name == LookupSymbols.selfName
                || name == LookupSymbols.currentName) {
            return identityAccessor;
        }
        if (context instanceof Map) {
            return mapAccessor;
        }
        return null;
    }
}
