/*
 * A Material Chip whose two constructors pass straight through, so XML layouts can inflate it
 * under this name.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class AppliedFiltersChipView extends com.google.android.material.chip.Chip {
    public AppliedFiltersChipView(Context context) {
        super(context);
    }

    public AppliedFiltersChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
