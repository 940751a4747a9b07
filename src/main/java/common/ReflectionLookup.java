package common;

public final class ReflectionLookup {
    private ReflectionLookup() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object classFor(char key, int offset, int length) {
        throw hidden();
    }

    public static Object load(char key, int offset, int length) {
        throw hidden();
    }
}
