/*
 * Returns, on each call, whatever the manager's changed field holds at that moment, so the value
 * is read when the callable runs rather than when it is built.
 */
package app;

import java.util.concurrent.Callable;

public final class ChangesCallable implements Callable {
    private CheckpointManager manager;

    @Override
    public final Object call() {
        return this.manager.changed.get();
    }

    public ChangesCallable(CheckpointManager manager) {
        this.manager = manager;
    }
}
