/*
 * Binds RowInflater's type parameters to RowHolder and BaseRowInfo and adds no behavior.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class RowInfoDelegate extends RowInflater<RowInflater.RowHolder, BaseRowInfo> {
    public RowInfoDelegate() {
    }
}
