/*
 * Value handler that can also test a value to a boolean.
 */
package repackaged;

public interface ValuePredicate<T> extends ValueHandler<T> {
    boolean test(T t);
}
