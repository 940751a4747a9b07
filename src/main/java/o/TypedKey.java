/*
 * Subclasses pass the key's name up to this constructor, and the name is fixed once the key is
 * built.
 */
package o;

/** A key named by a string, for values of type T. */
public abstract class TypedKey<T> {
    public final String name;

    protected TypedKey(String name) {
        this.name = name;
    }
}
