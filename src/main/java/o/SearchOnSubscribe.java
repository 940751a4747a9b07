/*
 * Runs a native document text search on subscription. It turns the search options into a native
 * query and passes results to a SearchResultCallback, which receives the emitter and the searcher.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.jni.NativeCompareOptionsFlags;
import com.pspdfkit.internal.jni.NativeDocumentSearcher;
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery;
import com.pspdfkit.internal.jq;
import com.pspdfkit.internal.uf;

import java.util.EnumSet;

public final class SearchOnSubscribe implements RxFlowableOnSubscribe {

    private DocumentTextSearch endpoint;
    private TextSearchOptions options;
    private String query;

    public SearchOnSubscribe(DocumentTextSearch search, TextSearchOptions searchOptions, String str) {
        this.endpoint = search;
        this.options = searchOptions;
        this.query = str;
    }

    @Override
    public final void subscribe(RxFlowableEmitter emitter) {
        DocumentTextSearch search = this.endpoint;
        TextSearchOptions searchOptions = this.options;
        String str = this.query;

        EnumSet<NativeCompareOptionsFlags> compareOptions = eg.a(searchOptions.compareOptions);
        // The flag is true only for a positive snippet length, and the same value goes to both the
        // query and the callback, so the two agree.
        boolean containsPageAreas = (searchOptions.snippetLength > 0) ? true : false;
        // The arguments are positional for the native constructor. The flag after maxSearchResults
        // is the negation of priorityPagesOnly, and the snippet range is built from 20 and the
        // snippet length.
        NativeDocumentSearcherQuery q = new NativeDocumentSearcherQuery(
                str,
                compareOptions,
                containsPageAreas,
                searchOptions.searchAnnotations,
                uf.j().b(search.configuration),
                searchOptions.maxSearchResults,
                !searchOptions.priorityPagesOnly,
                false,
                jq.a(searchOptions.priorityPages),
                new Range(20, searchOptions.snippetLength));
        // Each subscription creates its own searcher and passes it into the callback along with
        // the emitter.
        NativeDocumentSearcher searcher = NativeDocumentSearcher.create();
        searcher.searchDocument(search.document.i(), q, new SearchResultCallback(search, emitter, searcher, containsPageAreas));
    }
}
