/*
 * Runnable that makes the layout's view invisible; the value 4 is View.INVISIBLE, so the view
 * still takes up layout space.
 */
package o;

public final class HideViewRunnable implements Runnable {
    private RedactionButtonLayout companion;

    public HideViewRunnable(RedactionButtonLayout companion) {
        this.companion = companion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.companion.view.setVisibility(4);
    }
}
