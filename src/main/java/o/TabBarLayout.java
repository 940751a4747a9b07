/*
 * A Material TabLayout subclass that passes its code and XML-inflation constructors straight to
 * the superclass and adds nothing else.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class TabBarLayout extends com.google.android.material.tabs.TabLayout {
    public TabBarLayout(Context context) {
        super(context);
    }

    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
