package o;

import android.widget.Filter;

public final class FilterCompleteListener implements Filter.FilterListener {
    private SuggestionPopup source;

    public FilterCompleteListener(SuggestionPopup source) {
        this.source = source;
    }

    @Override // android.widget.Filter.FilterListener
    public final void onFilterComplete(int i) {
        // The result count is ignored; every completed filter pass refreshes the popup.
        SuggestionRefreshLambda.refresh(this.source);
    }
}
