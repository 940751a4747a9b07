/*
 * Keeps the thumbnail bar clear of the bottom system inset. On each insets pass it sets the bar's
 * bottom margin to the inset plus a dimension-resource offset, never below the stored minimum, and
 * returns the insets unchanged.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class BottomMarginInsetsListener implements WindowInsetsListener {
    @Override
    public final FontFamilyResolverHolder onApplyWindowInsets(View v, FontFamilyResolverHolder windowInsets) {
        View $hostView = this.hostView;
        ViewGroup.MarginLayoutParams $params = this.params;
        int $minBottomMargin = this.minBottomMargin;
        View $thumbnailBar = thumbnailBar;
        int offset = (int) $hostView.getResources().getDimension(2131165747);
        // Example: inset 48 px, offset 16 px and minimum 80 px give max(64, 80) = 80.
        $params.bottomMargin = Math.max(windowInsets.getBottomInset() + offset, $minBottomMargin);
        // Reapplying the shared params object makes the bar lay out again with the new margin.
        $thumbnailBar.setLayoutParams($params);
        return windowInsets;
    }

    public BottomMarginInsetsListener(HostView hostView, FrameLayout.LayoutParams params, int minBottomMargin, PdfStaticThumbnailBar thumbnailBar) {
        this.hostView = hostView;
        this.params = params;
        this.minBottomMargin = minBottomMargin;
        this.thumbnailBar = thumbnailBar;
    }

    private HostView hostView;
    private FrameLayout.LayoutParams params;
    private int minBottomMargin;
    private PdfStaticThumbnailBar thumbnailBar;
}
