package o;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

// Inset drawable that reports no minimum size and no padding of its own.
final class ZeroMinInsetDrawable extends InsetDrawable {
    ZeroMinInsetDrawable(Drawable drawable, int i, int i2, int i3, int i4) {
        super(drawable, i, i2, i3, i4);
    }

    @Override
    public final int getMinimumWidth() {
        // Returning -1 for both minimum sizes means this drawable requests no minimum size from
        // its host view.
        return -1;
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }

    @Override
    public final boolean getPadding(Rect rect) {
        // Reporting no padding means the insets given to the constructor do not become view
        // padding.
        return false;
    }
}
