/*
 * Declares the entry points for enqueuing, unique-name scheduling and cancelling work, with
 * getInstance delegating to WorkManagerImpl for the concrete manager.
 */
package o;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;

import java.util.Collections;
import java.util.List;

public abstract class WorkManager {
    public static WorkManager getInstance(Context context) {
        return WorkManagerImpl.getInstance(context);
    }

    public final Operation enqueueUniqueWork(String name, ExistingWorkPolicy existingWorkPolicy, OneTimeWorkRequest work) {
        // Wraps the single request in an immutable one-item list and forwards to the abstract list
        // version.
        return enqueueUniqueWork(name, existingWorkPolicy, Collections.singletonList(work));
    }

    public abstract Operation enqueue(final List<? extends WorkRequest> requests);
    public abstract Operation enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy, List<OneTimeWorkRequest> work);
    public abstract Operation cancelUniqueWork(String name);
}
