/*
 * A bottom navigation view with the two constructors it needs to be built in code or inflated from
 * layout XML.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class BottomNavigationBar extends com.google.android.material.bottomnavigation.BottomNavigationView {
    public BottomNavigationBar(Context context) {
        super(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
