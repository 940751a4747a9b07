package o;

/** Report of a count that differs from the expected one. */
public final class CountMismatch {
    public final int actual;
    public final int expected;
    public final int code;

    public CountMismatch(int actual, int expected, int code) {
        this.actual = actual;
        this.expected = expected;
        this.code = code;
    }
}
