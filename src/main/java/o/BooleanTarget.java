/*
 * Specializes NamedTarget to Boolean values, passing the given string straight to its constructor.
 */
package o;

public final class BooleanTarget extends NamedTarget<Boolean> {
    public BooleanTarget(String str) {
        super(str);
    }
}
