/*
 * Given a DocumentView, first calls its b method with the fragment's document and the fragment.
 * Only then does it set the fragment's page index to the stored value, with false as the second
 * argument. Both values are fixed at construction.
 */
package o;

import com.pspdfkit.internal.kj;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;

public final class PageIndexApplier implements kj.c {
    private PdfFragment.IconCompatParcelizer fragment;
    private int pageIndex;

    @Override
    public final void a(DocumentView documentView) {
        PdfFragment.IconCompatParcelizer callback = this.fragment;
        int index = this.pageIndex;
        documentView.b(callback.this$0.document, callback.this$0);
        callback.this$0.setPageIndex(index, false);
    }

    public PageIndexApplier(PdfFragment.IconCompatParcelizer fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }
}
