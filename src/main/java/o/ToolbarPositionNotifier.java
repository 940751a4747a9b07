/*
 * A Runnable that reports a contextual toolbar's move from an old position to a new one, holding
 * all four values so the call can be posted and run later.
 */
package o;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ToolbarPositionNotifier implements Runnable {
    private BatchReader toolbar;
    private ToolbarCoordinatorLayout.LayoutParams.Position oldPosition;
    private ToolbarCoordinatorLayout.LayoutParams.Position newPosition;
    private ToolbarCoordinatorLayout layout;

    public ToolbarPositionNotifier(ToolbarCoordinatorLayout toolbarCoordinatorLayout, BatchReader toolbar, ToolbarCoordinatorLayout.LayoutParams.Position position, ToolbarCoordinatorLayout.LayoutParams.Position position2) {
        this.layout = toolbarCoordinatorLayout;
        this.toolbar = toolbar;
        this.oldPosition = position;
        this.newPosition = position2;
    }

    public final void run() {
        // The layout's write field is read when run executes, not when the runnable is built.
        this.layout.write.onContextualToolbarPositionChanged(this.toolbar, this.oldPosition, this.newPosition);
    }
}
