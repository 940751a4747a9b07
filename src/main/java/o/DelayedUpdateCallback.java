package o;

/**
 * Implemented by {@link DelayedReloadReceiver}.
 */
public interface DelayedUpdateCallback {
    /**
     * Called whenever a delay of an update has just terminated.
     */
    void onDelayFinished();
}
