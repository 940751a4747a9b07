package support;

public final class ClassDecoder {
    private ClassDecoder() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object decode(char key, int offset, int length) {
        throw hidden();
    }

    public static Object read(char key, int offset, int length) {
        throw hidden();
    }
}
