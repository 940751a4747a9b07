/*
 * When run, removes a focus view from the parent it recorded, taking the focus indication off
 * screen.
 */
package o;

/**
 * Ends a focus indication: the focus view leaves the parent it was shown in.
 */
final class FocusEndTask implements Runnable {
    private final FocusView view;

    FocusEndTask(FocusView focus) {
        this.view = focus;
    }

    @Override
    public void run() {
        // With no parentGroup recorded, the task does nothing.
        if (view.parentGroup != null) {
            view.parentGroup.removeView(view);
        }
    }
}
