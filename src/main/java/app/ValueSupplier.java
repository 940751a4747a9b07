/*
 * A generic supplier whose get returns a value of type T and takes no arguments.
 */
package app;

public interface ValueSupplier<T> {
    T get();
}
