package guard;

public final class GuardClasses {
    private GuardClasses() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden class is not available");
    }

    public static Object load(char key, int offset, int length) {
        throw hidden();
    }
}
