/*
 * Runnable that tells the layout's listener, if one is set, that the redaction button is sliding
 * inside.
 */
package o;

public final class CallbackRunnable implements Runnable {
    private RedactionButtonLayout companion;

    public CallbackRunnable(RedactionButtonLayout companion) {
        this.companion = companion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The listener is read once, so the null check and the call use the same object.
        RedactionButtonLayout.Listener listener = this.companion.listener;
        if (listener != null) {
            listener.onRedactionButtonSlidingInside();
        }
    }
}
