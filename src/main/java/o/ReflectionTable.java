package o;

public final class ReflectionTable {
    private ReflectionTable() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object read(char key, int offset, int length) {
        throw hidden();
    }
}
