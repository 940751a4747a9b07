package o;

import android.view.View;

/**
 * Callback to be fired when a view changes its visibility.
 */
public interface ViewVisibilityListener {
    void onViewShown(View view);
    void onViewHidden(View view);
}
