/*
 * Holds one shared instance, created when the nested Holder class is first initialized.
 */
package app;

public final class EmptySingleton {
    private EmptySingleton() {
    }

    public static final class Holder {
        private static final EmptySingleton INSTANCE = new EmptySingleton();

        public static EmptySingleton get() {
            return INSTANCE;
        }
    }
}
