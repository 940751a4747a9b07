/*
 * A static, mutable String field that starts as null, in a class that can't be instantiated.
 */
package o;

/** A prefix set in place of the encoded one; none is set. */
public final class PrefixOverride {
    public static String value;

    private PrefixOverride() {
    }
}
