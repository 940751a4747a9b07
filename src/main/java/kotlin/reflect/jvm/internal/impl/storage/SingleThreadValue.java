package kotlin.reflect.jvm.internal.impl.storage;

/**
 * Holds a value readable only from the thread captured at construction. Other threads get false
 * from hasValue() and an IllegalStateException from getValue().
 */
class SingleThreadValue<T> {
    private static byte[] DATA = new byte[]{10, -122, -53, -50, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6, -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};
    public static final int MAGIC = 118;
    private final Thread thread;
    private final T value;

    // Builds a string from the byte table and stores it in out[0].
    private static void decode(int startSeed, int lengthSeed, short offsetSeed, Object[] out) {
        int value = (startSeed * 7) + 99;
        int index = (offsetSeed * 12) + 4;
        int length = 16 - (lengthSeed * 3);
        byte[] data = DATA;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (data == null) {
            value = (value - index) + 2;
            index++;
        }
        while (true) {
            chars[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(chars, 0);
                return;
            }
            value = (value - data[index]) + 2;
            pos++;
            index++;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    SingleThreadValue(T value) {
        // The outer catch ends every failure path in a throw, so the final field thread only needs
        // assigning on success.
        try {
            this.value = value;
            try {
                Object[] classHolder = new Object[1];
                decode((short) (-DATA[15]), (byte) (-DATA[15] - 1), (byte) (-DATA[15]), classHolder);
                Class<?> target = Class.forName((String) classHolder[0]);
                Object[] methodHolder = new Object[1];
                decode((byte) (DATA[15] + 1), (byte) (-DATA[15]), (byte) (-DATA[15] - 1), methodHolder);
                this.thread = (Thread) target.getMethod((String) methodHolder[0], null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                throw cause;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean hasValue() {
        Object current;
        try {
            try {
                Object[] classHolder = new Object[1];
                decode((short) (-DATA[15]), (byte) (-DATA[15] - 1), (byte) (-DATA[15]), classHolder);
                Class<?> target = Class.forName((String) classHolder[0]);
                Object[] methodHolder = new Object[1];
                decode((byte) (DATA[15] + 1), (byte) (-DATA[15]), (byte) (-DATA[15] - 1), methodHolder);
                current = target.getMethod((String) methodHolder[0], null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                throw cause;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
        // This is an identity comparison: it is true only when the reflective call returns the
        // same object stored at construction.
        return this.thread == current;
    }

    public T getValue() {
        if (hasValue()) {
            return this.value;
        }
        throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
    }
}
