/*
 * Holds one int constant, DEFAULT, equal to zero, and no instances can be made.
 */
package internal;

public final class IntegrityFlags {
    public static final int DEFAULT = 0;

    private IntegrityFlags() {
    }
}
