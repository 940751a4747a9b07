/*
 * PooledWebView installs its own clients: when a page finishes it runs the stored load script,
 * plus the appear scripts while active, and it sends url requests and progress to optional
 * listeners. WebViewPool keeps one such view per container id in a single shared instance, and it
 * detaches a reused view from its old parent before returning it. A main-thread handler destroys
 * any PooledWebView that arrives as a message's obj.
 */
package o

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebChromeClient

/**
 * A web view kept by the pool for reuse: it runs its nav doc's load script when a page has loaded and the appear
 * scripts while it is active, and hands the urls that its pages open to a listener.
 */
class PooledWebView(context: Context) : WebView(context) {
    fun interface OnUrlRequestedListener {
        /** True when the url was handled, so the web view does not load it. */
        fun onUrlRequested(url: String): Boolean
    }

    var onLoadJs: String? = null
    var willAppearJs: String? = null
    var didAppearJs: String? = null
    var onUrlRequestedListener: OnUrlRequestedListener? = null
    /**
     * While true, every finished page also runs the appear scripts.
     */
    var isActive = false
    /**
     * Receives the chrome client's load progress, from 0 to 100.
     */
    var progressListener: ((Int) -> Unit)? = null
    private var loaded = false

    init {
        webViewClient = object : WebViewClient() {
            // Returning true cancels the navigation; with no listener, the web view loads the url
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onUrlRequestedListener?.onUrlRequested(request.url.toString()) ?: false

            override fun onPageFinished(view: WebView, url: String?) {
                // Set by the first finished page and never reset, so hasLoaded stays true through
                // later navigations.
                loaded = true
                onLoadJs?.let { evaluateJs(it) }
                // An inactive view skips the appear scripts here; runAppearScripts runs them on
                // demand, will-appear before did-appear.
                if (isActive) runAppearScripts()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressListener?.invoke(newProgress)
            }
        }
    }

    fun hasLoaded(): Boolean = loaded

    fun load(url: String, headers: Map<String, String>?) = loadUrl(url, headers ?: emptyMap())

    fun runAppearScripts() {
        willAppearJs?.let { evaluateJs(it) }
        didAppearJs?.let { evaluateJs(it) }
    }

    /**
     * A null callback discards the script's result.
     */
    fun evaluateJs(js: String) = evaluateJavascript(js, null)
}

/** The web views kept for reuse, by id; a message to its handler destroys the web view that it carries. */
class WebViewPool private constructor() {
    @JvmField
    val webViews: MutableMap<Int, PooledWebView> = HashMap()

    @JvmField
    val handler = Handler(Looper.getMainLooper()) { msg ->
        (msg.obj as? PooledWebView)?.destroy()
        // Returning true marks the message handled; a message whose obj is not a PooledWebView is
        // ignored but still consumed.
        true
    }

    /**
     * The web view kept under [id] (a screen's web view container), made and kept on first use; it loads [url] with
     * [headers] unless it shows that url already.
     */
    fun createWebView(context: Context, url: String, headers: Map<String, String>?, noCache: Boolean, id: Int): PooledWebView {
        // A reused view is removed from its old parent first, because adding a view that still has
        // a parent throws. The context matters only when a view is first made, since a reused view
        // keeps the one it was built with.
        val webView = webViews[id]?.also { (it.parent as? ViewGroup)?.removeView(it) }
            ?: PooledWebView(context).also { webViews[id] = it }
        // noCache can only turn caching off: a later call with false leaves an earlier
        // LOAD_NO_CACHE in place.
        if (noCache) webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // When the view already shows this url it is not reloaded, so the page keeps its state;
        // headers are not compared.
        if (webView.url != url) webView.loadUrl(url, headers ?: emptyMap())
        return webView
    }

    companion object {
        /**
         * Built on the first getInstance call; lazy's default synchronized mode ensures only one
         * pool is ever created.
         */
        private val pool by lazy { WebViewPool() }

        @JvmStatic
        fun getInstance(): WebViewPool = pool
    }
}
