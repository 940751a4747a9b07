package support;

public final class ClassLoaderHelper {
    private ClassLoaderHelper() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object load(char key, int offset, int length) {
        throw hidden();
    }

    public static Object loadClass(char key, int offset, int length) {
        throw hidden();
    }

    public static Object resolveClass(char key, int offset, int length) {
        throw hidden();
    }
}
