package app;

public final class ClassLocator {
    private ClassLocator() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object find(char key, int offset, int length) {
        throw hidden();
    }

    public static Object resolveClass(char key, int offset, int length) {
        throw hidden();
    }
}
