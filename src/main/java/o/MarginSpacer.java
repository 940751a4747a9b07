/*
 * A plain View with no added behaviour, constructible in code or from layout XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class MarginSpacer extends android.view.View {
    public MarginSpacer(Context context) {
        super(context);
    }

    public MarginSpacer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
