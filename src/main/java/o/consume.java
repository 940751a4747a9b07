/*
 * When run, tells the target's FeatureFileOrchestrator to leave active mode, and does nothing if
 * the target has none.
 */
package o;

public final class consume implements ErrorEvent$ErrorSource$Companion {
    private deleteFile target;

    public consume(deleteFile target) {
        this.target = target;
    }

    @Override
    public final void run() {
        FeatureFileOrchestrator featureFileOrchestrator = this.target.AudioAttributesCompatParcelizer;
        // The orchestrator field can be null, so it is read once and checked before the call.
        if (featureFileOrchestrator != null) {
            featureFileOrchestrator.exitActiveMode();
        }
    }
}
