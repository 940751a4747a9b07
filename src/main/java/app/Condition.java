/*
 * A generic predicate whose apply returns a boolean verdict for one value of type T.
 */
package app;

public interface Condition<T> {
    boolean apply(T t);
}
