/*
 * Decoration that anchors a drawable at the vertical middle of its annotation's right edge. It
 * listens for property changes from construction until RemoteActionCompatParcelizer() detaches it,
 * and recomputes the anchor when property 9 changes. IconCompatParcelizer(matrix) passes the
 * anchor and matrix to wp.a and adds xOffset to the resulting x. It then rebuilds rounded bounds
 * centred on that point.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class PayloadDecoration$Companion extends getSeparatorBytes implements rh {
    private final int xOffset;

    public PayloadDecoration$Companion(Drawable drawable, unregisterFragmentWithRoot annotation, NoteHinterStyle noteHinterStyle) {
        super(drawable, annotation, noteHinterStyle);
        this.xOffset = noteHinterStyle.AudioAttributesImplApi21Parcelizer;
        annotation.AudioAttributesImplBaseParcelizer.addOnAnnotationPropertyChangeListener(this);
        // The anchor is computed once here, so it exists before IconCompatParcelizer first uses
        // it.
        read();
    }

    @Override
    public final void IconCompatParcelizer(Matrix matrix) {
        super.IconCompatParcelizer(matrix);
        wp.a(this.AudioAttributesImplBaseParcelizer, this.AudioAttributesImplApi26Parcelizer, matrix);
        float f = this.AudioAttributesImplApi26Parcelizer.x;
        int i = this.xOffset;
        this.AudioAttributesImplApi26Parcelizer.x = f + ((float) i);
        // The bounds extend IconCompatParcelizer above and below the point and write to its left
        // and right. For example, point (100, 50) with half-sizes 8 and 6 gives top 42, bottom 58,
        // left 94 and right 106.
        this.MediaBrowserCompat$ItemReceiver.top = this.AudioAttributesImplApi26Parcelizer.y - this.IconCompatParcelizer;
        this.MediaBrowserCompat$ItemReceiver.bottom = this.AudioAttributesImplApi26Parcelizer.y + this.IconCompatParcelizer;
        this.MediaBrowserCompat$ItemReceiver.left = this.AudioAttributesImplApi26Parcelizer.x - this.write;
        this.MediaBrowserCompat$ItemReceiver.right = this.AudioAttributesImplApi26Parcelizer.x + this.write;
        // RectF.round writes the float bounds, rounded, into the integer rect
        // AudioAttributesImplApi21Parcelizer.
        this.MediaBrowserCompat$ItemReceiver.round(this.AudioAttributesImplApi21Parcelizer);
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer();
        // Removes the listener added in the constructor, so the annotation no longer calls back
        // into a released decoration.
        this.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public final void onAnnotationPropertyChange(unregisterFragmentWithRoot annotation, int i, Object obj, Object obj2) {
        // Only property 9 moves the anchor point.
        if (i == 9) {
            read();
        }
    }

    @Override
    protected final void read() {
        // Passes the read rect to the annotation before its edges are used on the next line.
        this.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(this.read);
        // The anchor x is the rect's right side and y lies halfway between top and bottom. For
        // example, top 200 and bottom 100 give 200 - (100 * 0.5) = 150.
        this.AudioAttributesImplBaseParcelizer.set(this.read.right, this.read.top - ((this.read.top - this.read.bottom) * 0.5f));
        super.read();
    }
}
