/*
 * A CardView subclass with no added behavior; both constructors pass the context and XML
 * attributes straight to CardView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class ContainerRootView extends androidx.cardview.widget.CardView {
    public ContainerRootView(Context context) {
        super(context);
    }

    public ContainerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
