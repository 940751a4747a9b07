/*
 * Selection lives only in the segments' own selected states: select walks the segments list and
 * sets each one's flag, and setInitialSegment is that same call.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A row of segments (a nav doc's toolbar segmented control), one of them selected. */
public class SegmentedControl extends android.widget.LinearLayout {
    /**
     * select reaches only segments added to this list; adding a segment as a child view alone does
     * not register it.
     */
    public final List<Segment> segments = new ArrayList<>();

    public SegmentedControl(Context context) {
        super(context);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The segment selected before any click. */
    public void setInitialSegment(Segment segment) {
        select(segment);
    }

    /** Selects the segment and deselects the others. */
    public void select(Segment segment) {
        for (Segment each : segments) {
            // Identity comparison, so passing null or a segment missing from the list deselects
            // every one.
            each.setSelected(each == segment);
        }
    }

    /** One option of the control, its title in a label. */
    public static class Segment extends FrameLayout {
        public final TextView label;

        public Segment(Context context, String title) {
            super(context);
            label = new TextView(context);
            label.setText(title);
            addView(label);
        }
    }
}
