/*
 * An AppCompatImageView subclass that only forwards its constructors, so image and tint attributes
 * work as in the base class.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class CommentImageView extends androidx.appcompat.widget.AppCompatImageView {
    public CommentImageView(Context context) {
        super(context);
    }

    public CommentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
