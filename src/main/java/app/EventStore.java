/*
 * Function is untyped, Object in and Object out, so a step may return anything, null included.
 */
package app;

/** The store of events waiting to be sent; its steps run against the store's database. */
public interface EventStore {
    /** One step run with the database (or another input) and giving a result. */
    interface Function {
        Object apply(Object input);
    }
}
