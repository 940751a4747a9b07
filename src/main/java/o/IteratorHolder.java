/*
 * Pairs a source iterable with one iterator over it and drains that iterator into a list on
 * request.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A collection's items read through an iterator, which may filter them, collected on demand. */
public final class IteratorHolder<T> {
    public final Iterable<T> params;
    public final Iterator<T> iterator;

    public IteratorHolder(Iterable<T> params, Iterator<T> iterator) {
        this.params = params;
        this.iterator = iterator;
    }

    /**
     * The iterator comes straight from the items, so toList returns every item in their iteration
     * order.
     */
    public static <T> IteratorHolder<T> of(Iterable<T> items) {
        return new IteratorHolder<>(items, items.iterator());
    }

    /**
     * Consumes the held iterator, which is final, so a second call returns an empty list.
     */
    public List<T> toList() {
        List<T> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
