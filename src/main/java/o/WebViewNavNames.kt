/*
 * Gives the web view screen short names for Compose and app types, and reaches Compose functions
 * by reflection. LibraryHelpers adapts a block into a function object before passing it to
 * ComposableLambdas.create. ScaffoldLayout forwards every argument to material's Scaffold through
 * LoweredComposable. WebView connects a pooled web view, the view model and the loaded page to
 * UserInfo's web view composable.
 */
package o

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.prirero.android.fragments.WebViewNavViewModel
import com.prirero.android.functions.PrireRoFunction
import common.PrireRoUri
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

// The names that the web view screen's closures call Compose and the app by.

typealias `SwipeableState$latestNonEmptyAnchorsFlow$1` = ComposeView
typealias RumMonitorFactory = WebViewPool

/**
 * The runtime's composableLambda. A class that implements a composable function type gets from the compose compiler
 * its lowered invoke but not the bridge of the generic one, which the runtime calls; such a block is called through
 * its lowered invoke.
 */
object LibraryHelpers {
    /**
     * If the block's class declares an invoke whose parameters are all Object, or no invoke that
     * takes a Composer, the block goes to create as it is. Otherwise it is wrapped, so that the
     * generic call reaches the invoke that takes a Composer.
     */
    fun composableLambda(composer: Composer, key: Int, block: Any): Any {
        // Only methods declared on the block's own class count, so inherited ones are skipped;
        // when several match, the first that reflection lists is used, in no guaranteed order.
        val lowered = block.javaClass.declaredMethods.filter { it.name == "invoke" && Composer::class.java in it.parameterTypes }
        val bridged = block.javaClass.declaredMethods.any { it.name == "invoke" && it.parameterTypes.all { type -> type == Any::class.java } }
        val callable = when {
            bridged || lowered.isEmpty() -> block
            // An invoke with two parameters is (Composer, int); any other count is treated as a
            // three-parameter invoke with one leading argument, as in invoke(Object, Composer,
            // int).
            lowered[0].parameterCount == 2 -> LoweredBlock2(block, lowered[0])
            else -> LoweredBlock3(block, lowered[0])
        }
        return ComposableLambdas.create(composer, key, callable)
    }

    /**
     * Adapts the two-argument function type to the reflected method; the int arrives boxed through
     * Method.invoke.
     */
    private class LoweredBlock2(private val block: Any, private val invoke: Method) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            call(invoke, block, composer, changed)
        }
    }

    /**
     * The same as LoweredBlock2, but with one leading argument passed first in the same position.
     */
    private class LoweredBlock3(private val block: Any, private val invoke: Method) : Function3<Any?, Composer, Int, Unit> {
        override fun invoke(p1: Any?, composer: Composer, changed: Int) {
            call(invoke, block, p1, composer, changed)
        }
    }

    /**
     * Unwraps InvocationTargetException and rethrows the exception the invoked method threw, so
     * the caller sees the real failure and not the reflection wrapper.
     */
    private fun call(method: Method, receiver: Any, vararg args: Any?) {
        try {
            method.invoke(receiver, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}

object ModifierHelpers {
    /**
     * Makes the modifier take the whole width and height available to it.
     */
    fun applyLayout(modifier: Modifier) = modifier.fillMaxSize()
}

/** material's Scaffold; Colors are held as their packed values, Dps as floats. */
object ScaffoldLayout {
    /**
     * The function is looked up by class and method name, so the name must match the material
     * library's declaration exactly, suffix included.
     */
    private val materialScaffold = LoweredComposable("androidx.compose.material.ScaffoldKt", "Scaffold-27mzLpw")

    fun scaffold(
        modifier: Modifier?, scaffoldState: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean, drawerContent: Any?,
        drawerGesturesEnabled: Boolean, drawerShape: androidx.compose.ui.graphics.Shape?, drawerElevation: Float,
        drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long,
        contentColor: Long, content: Any?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        // All 22 arguments are forwarded in declaration order, because the reflected call matches
        // them by position; the trailing ints are passed on exactly as received.
        materialScaffold(modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
            isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation,
            drawerBackgroundColor, drawerContentColor, drawerScrimColor, backgroundColor, contentColor, content, composer,
            changed, changed1, default)
    }
}

/** The web view screen's page: loading, or the url (and headers) to show. */
sealed class LoadState {
    /**
     * A single shared object, so any two Loading values are the same instance.
     */
    object Loading : LoadState()

    /**
     * A data class, so two Loaded values with equal url and headers compare equal.
     */
    data class Loaded(val url: String, val headers: Map<String, String>?) : LoadState()
}

/** The app function that a url of the web view names. */
class DefaultUrlParser(private val url: String) {
    /**
     * Parses the url again on each call; the result is null when the uri names no app function.
     */
    fun parse(): PrireRoFunction? = PrireRoUri.parse(url).toFunction()
}

/** Shows nothing. */
@Composable
fun Empty() {
}

/**
 * The screen's web view (its [session], kept by the pool) in the composition, doing the view model's pending actions;
 * app urls go to [urlActionHandler], live stream urls to [videoLauncher], the others load in the web view.
 */
@Composable
fun WebView(
    session: PooledWebView,
    viewModel: WebViewNavViewModel,
    loadState: LoadState.Loaded,
    videoLauncher: (Uri) -> Unit,
    urlActionHandler: (String) -> Unit,
) {
    // viewModel.navDoc must be set before this composes, because the !! throws
    // NullPointerException when it is null.
    UserInfo.PrireRoWebViewComposable(
        webView = session,
        navController = viewModel,
        navParams = NavParams(loadState.url, loadState.headers, viewModel.navDoc!!),
        onUri = videoLauncher,
        onString = urlActionHandler,
    )
}
