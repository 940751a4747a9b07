/*
 * Runs submitted tasks one at a time, in submission order, on a wrapped executor.
 */
package o;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public final synchronized void execute(final Runnable runnable) {
        tasks.offer(new Runnable() {
            @Override
            public final void run() {
                try {
                    runnable.run();
                } finally {
                    // Chaining from finally advances the queue even when a task throws.
                    scheduleNext();
                }
            }
        });
        // active stays set while a task runs, so new submissions only queue behind it.
        if (active == null) {
            scheduleNext();
        }
    }

    final synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
