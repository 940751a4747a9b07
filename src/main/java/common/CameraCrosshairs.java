package common;

import android.content.Context;
import android.util.AttributeSet;

public class CameraCrosshairs extends android.view.View {
    public CameraCrosshairs(Context context) {
        super(context);
    }

    public CameraCrosshairs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
