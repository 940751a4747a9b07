/*
 * CardView subclass adding no behaviour; both constructors pass the context and XML attributes
 * straight to CardView.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;

public class ElevatedCardView extends androidx.cardview.widget.CardView {
    public ElevatedCardView(Context context) {
        super(context);
    }

    public ElevatedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
