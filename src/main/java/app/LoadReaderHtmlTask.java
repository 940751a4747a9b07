/*
 * Task that, when run, gives a WebView a new client built from the reader view and loads the
 * reader's stored HTML string into it.
 */
package app;

import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfReaderView$1;

public final class LoadReaderHtmlTask implements Task {
    private PdfReaderView readerView;
    private WebView webView;

    public LoadReaderHtmlTask(PdfReaderView readerView, WebView webView) {
        this.readerView = readerView;
        this.webView = webView;
    }

    @Override
    public final void run() {
        PdfReaderView view = this.readerView;
        WebView webView = this.webView;
        // The client is set before loading so it is in place for that page's callbacks.
        webView.setWebViewClient(new PdfReaderView$1(view));
        // Both the base URL and the encoding are null, and the content is typed as text/html.
        webView.loadDataWithBaseURL(null, view.AudioAttributesCompatParcelizer, "text/html", null, null);
    }
}
