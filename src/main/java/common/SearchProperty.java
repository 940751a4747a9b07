/*
 * Adds a public search-result flag to the analytic property, which can be set through the final
 * setter or directly.
 */
package common;

public class SearchProperty extends AnalyticProperty {

    public boolean hasSearchResult;

    public final void setHasSearchResult(boolean hasSearchResult) {
        this.hasSearchResult = hasSearchResult;
    }
}
