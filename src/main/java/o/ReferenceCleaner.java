/*
 * Runnable that blocks on a reference queue and calls cleanup on each dequeued reference, stopping
 * once the shared set is empty.
 */
package o;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Drains the reference queue and cleans up each reference until the set is empty.
 */
public final class ReferenceCleaner implements Runnable {

    private ReferenceQueue queue;

    private Set references;

    @Override
    public final void run() {
        final ReferenceQueue localQueue = queue;

        final Set localReferences = references;

        // Emptiness is checked only between removals, and remove() waits with no timeout, so a set
        // that drains during the wait ends the loop only after another reference is enqueued.
        while (!localReferences.isEmpty()) {
            try {
                // Any queued reference that is not a CleanupReference throws ClassCastException
                // and ends run.
                final CleanupReference reference =
                        (CleanupReference) localQueue.remove();

                reference.cleanup();

            } catch (InterruptedException e) {
            }
        }
    }

    public ReferenceCleaner(ReferenceQueue queue, Set set) {
        this.queue = queue;
        this.references = set;
    }
}
