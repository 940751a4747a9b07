/*
 * Implements every SearchEvents.Listener callback as an empty method, so a subclass overrides only
 * the events it needs and ignores the rest.
 */
package o;

import java.util.List;

public abstract class SearchListenerAdapter implements SearchEvents.Listener
{
    @Override
    public void onSearchResultSelected(final SearchResult searchResult) {
    }

    @Override
    public void onSearchCleared() {
    }

    @Override
    public void onSearchStarted(final String s) {
    }

    @Override
    public void onMoreSearchResults(final List<SearchResult> list) {
    }

    @Override
    public void onSearchError(final Throwable t) {
    }

    @Override
    public void onSearchCompleted() {
    }
}
