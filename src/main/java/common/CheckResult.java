/*
 * An immutable check result holding the actual and expected ints, the check's kind, and a raw list
 * of details.
 */
package common;

import java.util.List;

public final class CheckResult {
    public final int actual;
    public final int expected;
    public final CheckKind kind;
    public final List details;

    public CheckResult(int actual, int expected, CheckKind kind, List details) {
        this.actual = actual;
        this.expected = expected;
        this.kind = kind;
        this.details = details;
    }
}
