/*
 * When a filter pass finishes, asks SuggestionRefreshLambda to show the presenter's drop-down.
 */
package o;

import android.widget.Filter;

import common.MeetingNavPresenter;

public final class FilterCompleteListener implements Filter.FilterListener {
    private MeetingNavPresenter source;

    public FilterCompleteListener(MeetingNavPresenter source) {
        this.source = source;
    }

    @Override // android.widget.Filter.FilterListener
    public final void onFilterComplete(int i) {
        // The result count i is ignored, so the drop-down is shown even when nothing matched.
        SuggestionRefreshLambda.showDropDown(this.source);
    }
}
