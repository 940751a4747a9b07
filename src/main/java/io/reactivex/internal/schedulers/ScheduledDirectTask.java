package io.reactivex.internal.schedulers;

import java.util.concurrent.Callable;

/**
 * A callable task that runs the wrapped runnable, recording the running
 * thread for the duration of the run.
 */
public final class ScheduledDirectTask extends AbstractDirectTask implements Callable {
    private static byte[] DATA = new byte[]{33, 126, 20, 118, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15, -6, 1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1};
    private static final long serialVersionUID = 1811839108042568751L;
    public static final int MAGIC = 69;

    // Builds a string from the byte table and stores it in out[0].
    private static void decode(short lengthSeed, int offset, short startSeed, Object[] out) {
        int index = offset + 4;
        int value = 106 - startSeed * 7;
        byte[] data = DATA;
        int length = lengthSeed * 3 + 13;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (data == null) {
            value = last + index + 2;
        }
        while (true) {
            chars[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(chars, 0);
                return;
            } else {
                pos++;
                index++;
                value = value + data[index] + 2;
            }
        }
    }

    public ScheduledDirectTask(Runnable runnable) {
        super(runnable);
    }

    /**
     * The unchecked cast lets a checked exception escape undeclared. Returning RuntimeException
     * lets callers write "throw rethrow(e)", so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return execute();
    }

    private Void execute() throws Exception {
        try {
            Thread thread;
            try {
                Object[] classHolder = new Object[1];
                decode(DATA[15], DATA[22], (byte) (DATA[15] - 1), classHolder);
                Class<?> target = Class.forName((String) classHolder[0]);
                Object[] methodHolder = new Object[1];
                decode((byte) (DATA[15] - 1), -DATA[15], DATA[15], methodHolder);
                thread = (Thread) target.getMethod((String) methodHolder[0], null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                throw cause;
            }
            runner = thread;
            try {
                runnable.run();
            } finally {
                lazySet(FINISHED);
                runner = null;
            }
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
}
