/*
 * A collapsing toolbar layout that is only built from XML, through its attribute-set constructor.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class CollapsingToolbar extends com.google.android.material.appbar.CollapsingToolbarLayout {
    public CollapsingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
