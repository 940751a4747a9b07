/*
 * Stores one name, set once by a subclass's constructor and final afterwards.
 */
package o;

/** A target named by a string, for values of type T. */
public abstract class NamedTarget<T> {
    public final String name;

    protected NamedTarget(String name) {
        this.name = name;
    }
}
