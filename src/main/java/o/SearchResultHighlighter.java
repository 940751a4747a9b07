/*
 * Tracks the current search results and the selected one, and supplies per-page highlight
 * drawables for them. Results are added through setSearchResults and dropped all at once by
 * clearSearchResults. getHighlightDrawables builds a SearchHighlightDrawable per result on demand
 * and caches it. It rebuilds a drawable when the result's selected state no longer matches the
 * cached one. Every public method locks on this instance, so the list, cache and selection change
 * together.
 */
package o;

import android.content.Context;
import android.graphics.Paint;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultHighlighter extends AbstractHighlighter {
    private final mm highlightStyle;
    private final int noteSize;
    private final List<SearchResult> searchResults;
    /**
     * Cache of built drawables keyed by result; clearSearchResults empties it together with the
     * result list.
     */
    private final HashMap<SearchResult, SearchHighlightDrawable> drawablesByResult;
    private SearchResult selectedResult;

    public SearchResultHighlighter(final Context context) {
        this.searchResults = new ArrayList<SearchResult>();
        this.drawablesByResult = new HashMap<SearchResult, SearchHighlightDrawable>();
        ik.a(context, "context");
        this.selectedResult = null;
        this.drawablesByResult.clear();
        this.highlightStyle = new mm(context);
        // Note highlights use this pixel size for their square, and it is passed to every drawable
        // built below.
        this.noteSize = context.getResources().getDimensionPixelSize(2131165831);
    }

    public final void clearSearchResults() {
        synchronized (this) {
            if (this.searchResults.isEmpty()) {
                return;
            }
            this.searchResults.clear();
            this.selectedResult = null;
            this.drawablesByResult.clear();
            this.invalidateHighlights();
        }
    }

    public final void setSearchResults(final List<SearchResult> list) {
        synchronized (this) {
            if (list.isEmpty()) {
                return;
            }
            // Results are appended, not replaced; an empty list returns early without
            // invalidating.
            this.searchResults.addAll(list);
            this.invalidateHighlights();
        }
    }

    public final void setSelectedSearchResult(final SearchResult selectedResult) {
        synchronized (this) {
            // A null argument clears the selection; a non-null one must already be in the list.
            if (selectedResult != null && !this.searchResults.contains(selectedResult)) {
                throw new IllegalArgumentException("Can't select a SearchResult that wasn't previously provided using SearchResultHighlighter#setSearchResults.");
            }
            final SearchResult previousResult = this.selectedResult;
            if (previousResult == selectedResult) {
                return;
            }
            this.selectedResult = selectedResult;
            if (previousResult != null && selectedResult != null) {
                // Only pages whose highlight changes are redrawn. A previous result on page 2 and
                // a new one on page 5 invalidate both pages, while two results on page 3
                // invalidate it once.
                if (previousResult.pageIndex == selectedResult.pageIndex) {
                    this.invalidatePage(selectedResult.pageIndex);
                }
                else {
                    this.invalidatePage(previousResult.pageIndex);
                    this.invalidatePage(selectedResult.pageIndex);
                }
            }
            else if (previousResult != null) {
                this.invalidatePage(previousResult.pageIndex);
            }
            else if (selectedResult != null) {
                this.invalidatePage(selectedResult.pageIndex);
            }
        }
    }

    @Override
    public final List<BaseHighlightDrawable> getHighlightDrawables(final PageInfo pageInfo, final int n) {
        synchronized (this) {
            final ArrayList<BaseHighlightDrawable> list = new ArrayList<BaseHighlightDrawable>(this.searchResults.size());
            for (final SearchResult searchResult : this.searchResults) {
                if (searchResult.pageIndex != n) {
                    continue;
                }
                // A cached drawable is reused only while its stroke matches the selection state,
                // so selecting or deselecting a result swaps in a fresh drawable. A newly selected
                // drawable starts its pulse on first draw.
                if (this.drawablesByResult.get(searchResult) == null || this.drawablesByResult.get(searchResult).showStroke != (searchResult == this.selectedResult)) {
                    final SearchHighlightDrawable value = new SearchHighlightDrawable(searchResult, searchResult == this.selectedResult);
                    final mm highlightStyle = this.highlightStyle;
                    // The paints are static, so these colors and the stroke width apply to every
                    // search highlight drawable, not just the new one.
                    final Paint strokePaint = SearchHighlightDrawable.strokePaint;
                    SearchHighlightDrawable.fillPaint.setColor(highlightStyle.a);
                    strokePaint.setColor(highlightStyle.b);
                    strokePaint.setStrokeWidth(highlightStyle.c);
                    value.defaultInset = highlightStyle.d;
                    value.noteInset = highlightStyle.e;
                    value.selectedInsetTarget = highlightStyle.f;
                    value.heightRadiusFactor = highlightStyle.g;
                    value.minRadius = highlightStyle.h;
                    value.maxRadius = highlightStyle.i;
                    value.noteSize = this.noteSize;
                    value.invalidateSelf();
                    list.add(value);
                    this.drawablesByResult.put(searchResult, value);
                }
                else {
                    list.add(this.drawablesByResult.get(searchResult));
                }
            }
            return list;
        }
    }
}
