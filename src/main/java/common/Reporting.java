/*
 * A nested Reporter keeps a volatile flag that initialize sets and isInitialized reads; nothing in
 * the class resets it.
 */
package common;

/**
 * Crash reporting of the background services.
 */
public final class Reporting {

    private Reporting() {
    }

    public static final class Reporter {

        private static volatile boolean initialized;

        private Reporter() {
        }

        public static void initialize() {
            initialized = true;
        }

        public static boolean isInitialized() {
            return initialized;
        }
    }
}
