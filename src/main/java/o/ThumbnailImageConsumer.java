/*
 * Receives a loaded Drawable for one thumbnail page and puts it on an ImageView that is held only
 * weakly, so a view that has already been garbage-collected is skipped. The adapter, the weak view
 * reference and the page index are captured at construction. In the adapter's double-page mode,
 * the view's FrameLayout gravity is also set from the page index, the adapter's first-page flag
 * and its counts.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pspdfkit.internal.ge;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ThumbnailImageConsumer implements ErrorEvent$Interface {
    private ThumbnailBarAdapter thumbnailBar;
    private WeakReference imageViewRef;
    private int pageIndex;

    @Override
    public final void accept(Object result) {
        ThumbnailBarAdapter bar = thumbnailBar;
        Reference ref = imageViewRef;
        int page = pageIndex;
        // The cast assumes the result is a Drawable; any other type throws ClassCastException.
        Drawable drawable = (Drawable) result;
        ImageView imageView = (ImageView) ref.get();
        // A null referent means the view is gone, so neither the image nor the gravity is touched.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            // Align the thumbnail depending on its position within a page spread.
            if (bar.doublePageMode) {
                // The tests run in order: a true result against the page count gives CENTER,
                // otherwise a true result against the write value gives END, and any other page
                // falls back to START. The cast assumes the view sits in a FrameLayout.
                if (ge.a(page, bar.firstPageSingle, bar.document.getPageCount())) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.CENTER;
                } else if (ge.a(page, bar.firstPageSingle, bar.write)) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity =
                            Gravity.END | Gravity.CENTER_VERTICAL;
                } else {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity =
                            Gravity.START | Gravity.CENTER_VERTICAL;
                }
            }
        }
    }

    public ThumbnailImageConsumer(ThumbnailBarAdapter bar,
                                  WeakReference reference, int page) {
        thumbnailBar = bar;
        imageViewRef = reference;
        pageIndex = page;
    }
}
