/*
 * Hides a HideableView, first passing any active resource with the view's context to qb.b and
 * clearing the field.
 */
package common;

import com.pspdfkit.internal.qb;

public final class HideViewRunnable implements Runnable
{
    private HideableView view;
    
    public HideViewRunnable(final HideableView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        final HideableView view = this.view;
        if (view.activeResource != null) {
            qb.b(view.getContext(), view.activeResource);
            view.activeResource = null;
        }
        // 4 is View.INVISIBLE.
        view.setVisibility(4);
    }
}
