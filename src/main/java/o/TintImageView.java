/*
 * An AppCompatImageView subclass with only the code constructor, adding no behaviour.
 */
package o;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class TintImageView extends AppCompatImageView {
    public TintImageView(Context context) {
        super(context);
    }
}
