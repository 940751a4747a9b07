/*
 * Delivers a view's size in pixels to a callback once: width through write, height through the
 * nested class's write. If the view already has a positive size, the callback runs at once.
 * Otherwise a layout-change listener waits for the first layout with a positive size, reports it
 * and removes itself. Both methods share the callback interface.
 */
package o;

import android.view.View;

/**
 * Hands a view's width in pixels to a callback, at once when the view is laid out, else after its
 * first layout.
 */
public final class GlobalRum {

    public interface IconCompatParcelizer {
        void read(int sizePx);
    }

    private GlobalRum() {
    }

    /** The same for a view's height. */
    public static final class RemoteActionCompatParcelizer {
        private RemoteActionCompatParcelizer() {
        }

        public static void write(final View view, final IconCompatParcelizer callback) {
            // A zero height, as before the first layout, falls through to waiting.
            if (view.getHeight() > 0) {
                callback.read(view.getHeight());
                return;
            }
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Layouts that still give a zero height are skipped, and the listener stays
                    // registered.
                    if (bottom - top <= 0) return;
                    // Removed before the callback, so it reports once even if later layouts change
                    // the size.
                    v.removeOnLayoutChangeListener(this);
                    callback.read(bottom - top);
                }
            });
        }
    }

    public static void write(final View view, final IconCompatParcelizer callback) {
        if (view.getWidth() > 0) {
            callback.read(view.getWidth());
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Width comes from the new bounds: left 10 and right 310 give 300.
                if (right - left <= 0) return;
                v.removeOnLayoutChangeListener(this);
                callback.read(right - left);
            }
        });
    }
}
