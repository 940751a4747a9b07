/*
 * rethrow returns instead of throwing, so callers write throw rethrow(e). Unchecked exceptions
 * pass through as they are, and checked ones are wrapped in a RuntimeException.
 */
package core;

/** Base of the table components. */
public abstract class ComponentBase {
    protected static RuntimeException rethrow(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }
}
