/*
 * Text view that fills its text from the android:text attribute of its XML declaration, first
 * passing the resource id through ye.a with the context and the view. The one-argument constructor
 * sets no text.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pspdfkit.internal.ye;

public class LocalizedTextView extends BaseTextView {
    public LocalizedTextView(Context context) {
        super(context);
    }

    private void setLocalizedTextFromAttributes(Context context, AttributeSet attributeSet, int i) {
        // Skipped when there are no attributes, as with code construction, and in the layout
        // editor's edit mode.
        if (!(attributeSet == null || isInEditMode())) {
            // Reads only android:text, using the caller's default style attribute and no default
            // style resource.
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.text}, i, 0);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            // A missing attribute yields the default -1, so only real resource ids reach ye.a.
            if (resourceId >= 0) {
                setText(ye.a(context, resourceId, this));
            }
            // Releases the TypedArray once its single value has been read.
            obtainStyledAttributes.recycle();
        }
    }

    public LocalizedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLocalizedTextFromAttributes(context, attributeSet, 0);
    }

    public LocalizedTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setLocalizedTextFromAttributes(context, attributeSet, i);
    }
}
