package o;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentedControl extends android.widget.LinearLayout {
    public SegmentedControl(Context context) {
        super(context);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
