package o

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

/** A web view kept by the pool for reuse. */
class PooledWebView(context: Context) : WebView(context)

/** The web views kept for reuse, by id; a message to its handler destroys the web view that it carries. */
class WebViewPool private constructor() {
    @JvmField
    val webViews: MutableMap<Int, PooledWebView> = HashMap()

    @JvmField
    val handler = Handler(Looper.getMainLooper()) { msg ->
        (msg.obj as? PooledWebView)?.destroy()
        true
    }

    companion object {
        private val pool by lazy { WebViewPool() }

        @JvmStatic
        fun getInstance(): WebViewPool = pool
    }
}
