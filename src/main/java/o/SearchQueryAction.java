/*
 * Holds a search view and a query. Each accept call passes that query to the view's
 * RemoteActionCompatParcelizer method and ignores the accepted value.
 */
package o;

import com.pspdfkit.ui.search.AbstractPdfSearchView;

public final class SearchQueryAction implements ValueConsumer {
    private AbstractPdfSearchView searchView;
    private String query;

    public SearchQueryAction(AbstractPdfSearchView searchView, String query) {
        this.searchView = searchView;
        this.query = query;
    }

    public final void accept(Object obj) throws Exception {
        this.searchView.RemoteActionCompatParcelizer(this.query);
    }
}
