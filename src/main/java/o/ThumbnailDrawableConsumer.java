/*
 * Places a loaded thumbnail Drawable into an ImageView held through a WeakReference, so a view
 * that has been garbage-collected is skipped without error. With animateIn set, it also sets the
 * view's horizontal translation from state and methods of the PdfStaticThumbnailBar. It then
 * animates the view's alpha to 1 over 100 ms with an accelerate-decelerate interpolator.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;

public final class ThumbnailDrawableConsumer implements ValueConsumer
{
    private PdfStaticThumbnailBar thumbnailBar;
    private WeakReference<ImageView> imageViewRef;
    private boolean animateIn;

    public ThumbnailDrawableConsumer(final PdfStaticThumbnailBar thumbnailBar, final WeakReference<ImageView> imageViewRef, final boolean animateIn) {
        super();
        this.thumbnailBar = thumbnailBar;
        this.imageViewRef = imageViewRef;
        this.animateIn = animateIn;
    }

    @Override
    public void accept(final Object imageDrawable) {
        final PdfStaticThumbnailBar thumbnailBar = this.thumbnailBar;
        final WeakReference<ImageView> imageViewRef = this.imageViewRef;
        final boolean animateIn = this.animateIn;
        final Drawable drawable = (Drawable) imageDrawable;
        final ImageView referent = imageViewRef.get();
        if (referent != null) {
            referent.setImageDrawable(drawable);
            if (animateIn) {
                // The base offset n comes from one of two bar methods, both given the bar's read
                // field; the MediaBrowserCompat$SearchResultReceiver flag picks which one.
                final float n = thumbnailBar.MediaBrowserCompat$SearchResultReceiver ? thumbnailBar.AudioAttributesCompatParcelizer(thumbnailBar.read) : thumbnailBar.write(thumbnailBar.read);
                float translationX;
                // For the view equal to MediaBrowserCompat$ItemReceiver, half the gap between
                // IconCompatParcelizer() and size.width is added, and only while
                // RemoteActionCompatParcelizer is not -1. Any other view subtracts half the gap
                // for AudioAttributesImplApi26Parcelizer() instead. For example, 120 against 80
                // shifts by 20. Both branches use 0 when size is null or the flag is false.
                if (referent == thumbnailBar.MediaBrowserCompat$ItemReceiver) {
                    final Size size = thumbnailBar.read(thumbnailBar.read, thumbnailBar.IconCompatParcelizer(), thumbnailBar.RemoteActionCompatParcelizer());
                    translationX = n + ((thumbnailBar.RemoteActionCompatParcelizer != -1 && size != null && thumbnailBar.MediaBrowserCompat$SearchResultReceiver) ? ((thumbnailBar.IconCompatParcelizer() - size.width) / 2.0f) : 0.0f);
                }
                else {
                    final Size size = thumbnailBar.read(thumbnailBar.RemoteActionCompatParcelizer, thumbnailBar.AudioAttributesImplApi26Parcelizer(), thumbnailBar.AudioAttributesCompatParcelizer());
                    translationX = n - ((size != null && thumbnailBar.MediaBrowserCompat$SearchResultReceiver) ? ((thumbnailBar.AudioAttributesImplApi26Parcelizer() - size.width) / 2.0f) : 0.0f);
                }
                referent.setTranslationX(translationX);
                ViewAnimations.animate(referent).alpha(1.0f).setDuration(100L).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }
}
