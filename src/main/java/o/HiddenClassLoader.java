package o;

public final class HiddenClassLoader {
    private HiddenClassLoader() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object load(char key, int offset, int length) {
        throw hidden();
    }

    public static Object load(int offset, char key, int length) {
        throw hidden();
    }
}
