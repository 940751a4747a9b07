package o;

public final class onStopped {
    private onStopped() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object load(char key, int offset, int length) {
        throw hidden();
    }

    public static Object read(char key, int offset, int length) {
        throw hidden();
    }
}
