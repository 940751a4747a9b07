package common;

import android.content.Context;
import android.util.AttributeSet;

public class OutlinedCardView extends androidx.cardview.widget.CardView {
    public OutlinedCardView(Context context) {
        super(context);
    }

    public OutlinedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
