/*
 * Flattens an iterator. Each source item is mapped to a holder whose iterator is drained before
 * the next source item is mapped, and all mapping happens lazily inside hasNext.
 */
package o;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

/** Iterates over the items of each holder that its function makes of another iterator's items, one after another. */
public final class FlatMappingIterator<T, R> implements Iterator<R> {
    private final Iterator<? extends T> source;
    private final Function<? super T, ? extends IteratorHolder<? extends R>> mapper;
    /**
     * Starts empty, so the first hasNext call maps the first source item.
     */
    private Iterator<? extends R> inner = Collections.emptyIterator();

    public FlatMappingIterator(Iterator<? extends T> source, Function<? super T, ? extends IteratorHolder<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        while (!inner.hasNext() && source.hasNext()) {
            IteratorHolder<? extends R> holder = mapper.apply(source.next());
            // A null holder is skipped, as is one whose iterator is empty. For sources a, b and c
            // mapping to [1, 2], null and [3], the output is 1, 2, 3.
            if (holder != null) {
                inner = holder.iterator;
            }
        }
        // False only when both the current inner iterator and the source are exhausted.
        return inner.hasNext();
    }

    @Override
    public R next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return inner.next();
    }
}
