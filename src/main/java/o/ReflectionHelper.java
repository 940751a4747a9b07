package o;

public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object loadClass(char key, int offset, int length) {
        throw hidden();
    }

    public static Object resolveClass(char key, int offset, int length) {
        throw hidden();
    }
}
