/*
 * The web view's Compose side uses these pieces. It hosts the view through AndroidView and removes
 * its lifecycle observer through an effect's disposable. Pending NavActions are read as State and
 * dispatched once done. Requested urls are routed by scheme or live-stream check, and view
 * factories are found by the class they make.
 */
package o

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.LiveUrlChecker

// The names that the web view's Compose interop (o/UserInfo.kt) calls Compose and the app by.

typealias PrireRoWebView = PooledWebView

/**
 * A getter with no backing field returning LocalLifecycleOwner, whose current value inside a
 * composable is the lifecycle owner of that point in the composition.
 */
val LocalViewRegistry get() = LocalLifecycleOwner

fun Modifier.applyDefaults() = fillMaxSize()

/** compose-ui's AndroidView. */
@Composable
fun <T : View> WebViewComposer(factory: (Context) -> T, owner: Modifier, update: (T) -> Unit) =
    AndroidView(factory, owner, update)

/** The runtime's DisposableEffect of one key. */
@Composable
fun EffectHandler(key: Any?, onEffect: () -> DisposableEffectResult) = DisposableEffect(key) { onEffect() }

/** Removes the web view's lifecycle observer when the web view leaves the composition. */
class ObserverDisposable(private val owner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    /**
     * Runs when the key changes or the effect leaves the composition, so the observer added for
     * the old key is removed before a new one is added.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

/** What the web view is asked to do next; done, it is dispatched (taken off the pending ones). */
sealed class NavAction {
    /**
     * Each action is its own target unless a subclass overrides this; none here does.
     */
    open val target: NavAction get() = this

    object Reload : NavAction()

    /**
     * Data classes compare by value: two Navigate actions with the same path are equal, which
     * matters when pending lists are compared or searched.
     */
    data class Navigate(val path: String) : NavAction()

    data class Load(val url: String) : NavAction()

    object None : NavAction()
}

/** The web view's pending actions. */
interface NavigationController {
    /**
     * A State, so composables that read the list recompose when it changes.
     */
    val pending: State<List<NavAction>>

    fun dispatch(action: NavAction)
}

/** The page the web view shows: its url and headers, and the nav doc whose scripts it runs. */
class NavParams(val url: String, val headers: Map<String, String>?, val navDoc: WebViewNavDoc)

/** The page's app urls go to [onString] (the app's functions), live-stream urls to [onUri]; the others load. */
class UrlRequestListener(
    private val onString: (String) -> Unit,
    @Suppress("unused") private val navController: NavigationController,
    private val onUri: (Uri) -> Unit,
) : PooledWebView.OnUrlRequestedListener {
    /**
     * true means the url was handled here and the web view won't load it. The scheme test ignores
     * case, so PRIRERO:x goes to onString too, and it comes before the live-stream check.
     */
    override fun onUrlRequested(url: String): Boolean {
        when {
            url.startsWith("prirero:", ignoreCase = true) -> onString(url)
            LiveUrlChecker.isLiveUrl(url) -> onUri(Uri.parse(url))
            else -> return false
        }
        return true
    }
}

/** A view that the app's view factories make. */
interface ViewComponent

/** Makes the views of one type. */
class ViewFactory<T : ViewComponent>(val type: Class<T>, val create: ViewScope.() -> T)

/** The view factories, by the type that they make. */
interface ViewFactoryProvider {
    /**
     * Null when no factory makes that type.
     */
    fun <T : ViewComponent> factoryOf(type: Class<T>): ViewFactory<T>?
}

class ViewFactoryArray(private vararg val factories: ViewFactory<*>) : ViewFactoryProvider {
    /**
     * Takes the first factory whose type equals the requested class exactly; a subclass's factory
     * does not match, and of two for one type the earlier wins. The cast holds because the type
     * matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewComponent> factoryOf(type: Class<T>) = factories.firstOrNull { it.type == type } as ViewFactory<T>?
}
