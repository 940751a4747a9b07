/*
 * Wraps an iterator and yields only the items the predicate accepts, looking ahead lazily for one
 * match at a time.
 */
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over the items of another iterator that its predicate accepts. */
public final class FilteringIterator<T> implements Iterator<T> {
    private final Iterator<T> source;
    private final BlockCreatorPredicate<? super T> predicate;
    /**
     * Together these buffer one accepted item; hasNext stays true only until that item is
     * returned.
     */
    private T next;
    private boolean hasNext;

    public FilteringIterator(Iterator<T> source, BlockCreatorPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        // Once an item is buffered, repeated hasNext calls do not advance the source; rejected
        // items are consumed and skipped.
        while (!hasNext && source.hasNext()) {
            T item = source.next();
            if (predicate.test(item)) {
                next = item;
                hasNext = true;
            }
        }
        return hasNext;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing the flag hands the buffered item out once, so the next hasNext looks for a
        // fresh match.
        hasNext = false;
        return next;
    }
}
