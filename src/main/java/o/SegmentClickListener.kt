/*
 * Each click updates the segmented control's selection before running the targets, whose listener
 * is built fresh for every click.
 */
package o

import android.view.View
import androidx.fragment.app.Fragment

/** A toolbar segment's click: selects the segment in its control and runs its tap targets. */
class SegmentClickListener(
    private val segment: SegmentedControl.Segment,
    private val targets: List<String>,
    private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (segment.parent as? SegmentedControl)?.select(segment)
        EventClickListener(targets, fragment).onClick(v)
    }
}
