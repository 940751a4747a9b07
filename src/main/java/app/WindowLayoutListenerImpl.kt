package app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Default window layout helper that hands layout updates to the [WindowManager]
 * and reads the visible display frame from the [View].
 */
open class WindowLayoutListenerImpl {

    /**
     * These two calls are final so subclasses cannot change them, while the cutout hook below
     * stays open.
     */
    final fun updateViewLayout(windowManager: WindowManager, view: View, params: ViewGroup.LayoutParams) {
        windowManager.updateViewLayout(view, params)
    }

    final fun getWindowVisibleDisplayFrame(view: View, rect: Rect) {
        view.getWindowVisibleDisplayFrame(rect)
    }

    /**
     * This default ignores safe-area edges; subclasses that need them override this.
     */
    open fun setDisplayCutoutSafeAreaEdges(view: View, left: Int, right: Int) = Unit
}
