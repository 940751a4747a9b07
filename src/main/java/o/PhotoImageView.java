package o;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoImageView extends androidx.appcompat.widget.AppCompatImageView {
    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
