/*
 * When run, detaches the held RemovableView from its container ViewGroup, and does nothing when
 * container is null.
 */
package o;

import android.view.ViewGroup;

public final class ViewRemover implements Runnable {

    private RemovableView holder;

    @Override
    public final void run() {
        final RemovableView localHolder = this.holder;

        final ViewGroup parent = localHolder.container;

        if (parent != null) {
            parent.removeView(localHolder);
        }

    }

    public ViewRemover(RemovableView view) {
        this.holder = view;
    }
}
