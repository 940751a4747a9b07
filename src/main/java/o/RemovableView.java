/*
 * container starts null and must be set by whoever adds the view, for its later removal.
 */
package o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A view that keeps the container it was put in, so that ViewRemover can take it out again. */
public class RemovableView extends View {
    public ViewGroup container;

    public RemovableView(Context context) {
        super(context);
    }
}
