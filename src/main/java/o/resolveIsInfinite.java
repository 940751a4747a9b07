/*
 * A FrameLayout with only the XML-inflation constructor, so it is created from layouts; it adds no
 * behaviour.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of a video call participant's video (or avatar) in the participant rows. */
public class resolveIsInfinite extends FrameLayout {
    public resolveIsInfinite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
