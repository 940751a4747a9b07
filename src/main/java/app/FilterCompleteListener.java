package app;

import android.widget.Filter;

public final class FilterCompleteListener implements Filter.FilterListener {
    private ParticipantSearch search;

    public FilterCompleteListener(ParticipantSearch search) {
        this.search = search;
    }

    @Override
    public final void onFilterComplete(int i) {
        ParticipantSearchCoroutine.handleFilterComplete(this.search);
    }
}
