/*
 * An immutable value of three ints and a details list, with the list stored exactly as the caller
 * passed it.
 */
package internal;

import java.util.List;

/** A failed integrity check's report: the values found and expected, its flags and details. */
public final class IntegrityViolation {
    public final int actual;
    public final int expected;
    public final int flags;
    public final List<?> details;

    public IntegrityViolation(int actual, int expected, int flags, List<?> details) {
        this.actual = actual;
        this.expected = expected;
        this.flags = flags;
        this.details = details;
    }

    /**
     * With no details given, this constructor stores List.of(), an unmodifiable empty list, so
     * details is never null.
     */
    public IntegrityViolation(int actual, int expected, int flags) {
        this(actual, expected, flags, List.of());
    }
}
