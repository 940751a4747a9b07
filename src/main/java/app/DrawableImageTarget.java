/*
 * Glide target that shows each loaded resource on its ImageView as a Drawable.
 */
package app;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableImageTarget extends ImageViewTarget {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void setResource(Object obj) {
        // Any resource that is not a Drawable throws ClassCastException here.
        setDrawable((Drawable) obj);
    }

    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }
}
