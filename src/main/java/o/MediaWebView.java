/*
 * WebView subclass that applies the same configuration from every constructor: JavaScript,
 * plugins, multiple windows, zoom and file access are enabled. It also installs clients so that
 * the end of each page load calls an optional listener.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that notifies a listener when a page has finished loading.
 */
public final class MediaWebView extends WebView {

    /**
     * A null value means finished loads are simply not reported.
     */
    MediaViewListener listener;

    private void configure() {
        WebSettings s = this.getSettings();
        s.setJavaScriptEnabled(true);
        s.setPluginState(WebSettings.PluginState.ON);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setSupportMultipleWindows(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setAllowFileAccess(true);
        // onPageFinished reads listener when each load ends, so a listener set after construction
        // still receives later loads.
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onPageLoaded();
                }
            }
        });
        this.setWebChromeClient(new WebChromeClient());
    }

    public MediaWebView(Context context) {
        super(context);
        configure();
    }

    public MediaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public MediaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    public final void setMediaViewListener(MediaViewListener listener) {
        this.listener = listener;
    }
}
