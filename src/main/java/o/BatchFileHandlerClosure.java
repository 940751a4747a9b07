/*
 * Declares callbacks for a reset, a refresh, and a BatchFileDataReader$Companion moving from one
 * ToolbarCoordinatorLayout position to another.
 */
package o;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public interface BatchFileHandlerClosure {
    void onReset();

    void onPositionChanged(BatchFileDataReader$Companion card, ToolbarCoordinatorLayout.LayoutParams.Position toPosition,
            ToolbarCoordinatorLayout.LayoutParams.Position fromPosition);

    void onRefresh();
}
