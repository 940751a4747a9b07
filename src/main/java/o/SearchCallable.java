/*
 * When called, builds a text-search Flowable for a document. Blank queries, and one special query
 * when a check passes, give an empty stream. Any other query gets a SearchOnSubscribe source on a
 * background scheduler, capped at the configured result count.
 */
package o;

import com.pspdfkit.internal.ii;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.BackpressureStrategy;

import java.util.concurrent.Callable;

public final class SearchCallable implements Callable {

    private DocumentTextSearch endpoint;

    private String query;

    private TextSearchOptions options;

    public SearchCallable(DocumentTextSearch search, String str, TextSearchOptions searchOptions) {
        this.endpoint = search;
        this.query = str;
        this.options = searchOptions;
    }

    @Override
    public final Object call() {
        DocumentTextSearch search = this.endpoint;
        String str = this.query;
        TextSearchOptions searchOptions = this.options;
        // Empty or whitespace-only queries return before any native search is created.
        if (str.trim().length() == 0) {
            return RxFlowable.empty();
        }
        if (str.equals("pspdf:info") && ii.a()) {
            return RxFlowable.empty();
        }

        // BUFFER holds every emitted result until the subscriber requests it, and the work runs on
        // the scheduler from uf.u().a(5).
        RxFlowable subscribeOn = RxFlowable.create(new SearchOnSubscribe(search, searchOptions, str), BackpressureStrategy.BUFFER).subscribeOn(((t) uf.u()).a(5));
        int i = searchOptions.maxSearchResults;
        // Integer.MAX_VALUE means no limit, so take is skipped; with a limit of 50, only the first
        // 50 results are passed on.
        if (i == Integer.MAX_VALUE) {
            return subscribeOn;
        }
        return subscribeOn.take(i);
    }
}
