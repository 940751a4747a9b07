package o;

import android.content.Intent;

/**
 * Subclass of {@link DelayedReloadReceiver} that runs updates at once or delays them.
 */
public abstract class DelayedReloadHandler extends DelayedReloadReceiver {

    /**
     * Handles the delaying of the update.
     */
    @Override
    public void handleReloadIntent(Intent intent) {

        if (!shouldDelayUpdate()) {
            // Perform the update immediately.
            onReloadTriggered();
            markUpdateAsDone();
        } else {
            // Issue a delayed update.
            issueUpdateDelay();
        }

    }


    /**
     * Calls {@link #onReloadTriggered()} and marks this update as done.
     */
    @Override
    public void onDelayFinished() {

        // Handle the delayed execution of an update.
        onReloadTriggered();

        markUpdateAsDone();
    }

    /**
     * Called when the reload is performed.
     */
    protected abstract void onReloadTriggered();

}
