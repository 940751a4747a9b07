/*
 * Maps lazily: each item is transformed only when next is called, and hasNext only asks the
 * source.
 */
package o;

import java.util.Iterator;
import java.util.function.Function;

/** Iterates over another iterator's items, each mapped through its function. */
public final class MappingIterator<T, R> implements Iterator<R> {
    private final Iterator<? extends T> source;
    private final Function<? super T, ? extends R> mapper;

    public MappingIterator(Iterator<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public R next() {
        // remove is not overridden, so Iterator's default remove throws
        // UnsupportedOperationException.
        return mapper.apply(source.next());
    }
}
