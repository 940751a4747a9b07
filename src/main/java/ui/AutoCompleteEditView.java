/*
 * MaterialAutoCompleteTextView under another name. Both constructors forward unchanged, so
 * behaviour and styling stay those of the base class.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class AutoCompleteEditView extends com.google.android.material.textfield.MaterialAutoCompleteTextView {
    public AutoCompleteEditView(Context context) {
        super(context);
    }

    public AutoCompleteEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
