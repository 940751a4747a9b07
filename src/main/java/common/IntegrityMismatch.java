package common;

public final class IntegrityMismatch {
    public final int actual;
    public final int expected;
    public final int flags;

    public IntegrityMismatch(int actual, int expected, int flags) {
        this.actual = actual;
        this.expected = expected;
        this.flags = flags;
    }
}
