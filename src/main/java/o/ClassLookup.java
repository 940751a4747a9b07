package o;

public final class ClassLookup {
    private ClassLookup() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object find(char key, int offset, int length) {
        throw hidden();
    }

    public static Object find(int offset, char key, int length) {
        throw hidden();
    }

    public static Object findClass(char key, int offset, int length) {
        throw hidden();
    }

    public static Object read(char key, int offset, int length) {
        throw hidden();
    }

    public static Object resolve(char key, int offset, int length) {
        throw hidden();
    }

    public static Object resolve(int offset, char key, int length) {
        throw hidden();
    }
}
