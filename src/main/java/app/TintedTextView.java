/*
 * A text view that tints its compound drawables with the colour from its drawableTint styled
 * attribute. Each constructor calls the matching super constructor and then init, which applies
 * the tint once.
 */
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.infiniti.meetings.R;

public class TintedTextView extends AppCompatTextView {

   
    /**
     * Drawables set after construction are not tinted, because init runs only from the
     * constructors.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintedTextView, defStyle, 0);
        if (a.hasValue(R.styleable.TintedTextView_drawableTint)) {
            int color = a.getColor(0, 0);
            // Tint every compound drawable with the configured colour.
            for (Drawable drawable : getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    Drawable wrappedDrawable;
                    // mutate keeps the tint from spreading to other users of the same drawable
                    // state, and wrapping lets DrawableCompat apply the tint across platform
                    // versions.
                    wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
                    DrawableCompat.setTint(wrappedDrawable, color);
                }
            }
        }
        // The TypedArray must be recycled once it has been read; it is recycled whether or not the
        // attribute was present.
        a.recycle();
    }

    public TintedTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TintedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TintedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
}
