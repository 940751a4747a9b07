/*
 * Runnable that, when run, hands a stored fragment strict-mode violation to the listener of a
 * stored policy. Params is a plain holder of two names, a count and a flag, and run does not use
 * it.
 */
package o;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

public final class ViolationRunnable implements Runnable {
    public FragmentStrictMode.Policy target;
    public Violation violation;

    public static final class Params {
        public String firstName;
        public String secondName;
        public int count = 0;
        public boolean flag = false;
    }

    /**
     * This constructor leaves target and violation null, so both must be assigned before run,
     * which dereferences target.
     */
    public ViolationRunnable() {
    }

    public ViolationRunnable(FragmentStrictMode.Policy target, Violation violation) {
        this.target = target;
        this.violation = violation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Hands the stored violation to the stored policy's listener.
        this.target.getListener$fragment_release().onViolation(this.violation);
    }
}
