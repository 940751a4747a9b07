/*
 * An AppCompatImageView with just the code and XML-inflation constructors, adding no behaviour of
 * its own.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class CarouselImageView extends androidx.appcompat.widget.AppCompatImageView {
    public CarouselImageView(Context context) {
        super(context);
    }

    public CarouselImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
