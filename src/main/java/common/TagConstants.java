/*
 * Holds one int constant, DEFAULT_MODE, equal to zero, and the private constructor prevents
 * instances.
 */
package common;

/**
 * Flags of the tag view's integrity report (a hiding helper, written only so the code compiles).
 */
public final class TagConstants {
    public static final int DEFAULT_MODE = 0;

    private TagConstants() {
    }
}
