/*
 * Single-method filter contract; returning true lets the item through.
 */
package o;

/** Picks the items that a {@link FilteringIterator} lets through. */
public interface BlockCreatorPredicate<T> {
    boolean test(T item);
}
