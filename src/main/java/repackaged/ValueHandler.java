package repackaged;

/** Handles values of type T. */
public interface ValueHandler<T> {
}
