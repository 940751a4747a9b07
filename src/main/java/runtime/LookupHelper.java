package runtime;

public final class LookupHelper {
    private LookupHelper() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object loadClass(char key, int offset, int length) {
        throw hidden();
    }
}
