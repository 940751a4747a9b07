/*
 * A NestedScrollContainer whose clear only jumps, with no animation, to the top-left; its children
 * stay as they are.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import common.NestedScrollContainer;

/** The scroll view of a blocks page; a page rebuilt from new blocks starts again at the top. */
public class BlocksScroller extends NestedScrollContainer {
    public BlocksScroller(Context context) {
        super(context);
    }

    public BlocksScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        scrollTo(0, 0);
    }
}
