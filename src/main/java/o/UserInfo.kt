/*
 * Keeps a shared registry of view factories and hosts one long-lived web view inside composition.
 * The composable reattaches the given web view, loads its first page only when it has no URL yet,
 * and applies the navigation scripts and URL listener. On each update it takes the first pending
 * navigation action, applies it to the view and passes that action's target to the controller's
 * dispatch. A lifecycle observer pauses, resumes and finally tears down the view. register only
 * adds to the shared list, so a provider from build holds only the factories registered before
 * that call.
 */
package o

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KClass

internal class UserInfo {
    companion object {
        /**
         * Shared by every caller of register and build, and never cleared here.
         */
        private val factories = mutableListOf<ViewFactory<*>>()

        @Composable
        internal fun PrireRoWebViewComposable(
            webView: PrireRoWebView,
            owner: ContentOwner = ContentOwner.Empty.applyDefaults(),
            navController: NavigationController,
            navParams: NavParams,
            onUri: (Uri) -> Unit,
            onString: (String) -> Unit,
        ) {
            WebViewComposer(
                factory = {
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    webView.apply {
                        // Load the page if it was not loaded already.
                        // Otherwise the previous state will be shown.
                        if (url.isNullOrEmpty()) {
                            load(navParams.url, navParams.headers)
                        }
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        isActive = true
                        onResume()
                        onLoadJs = navParams.navDoc.onLoadJs
                        willAppearJs = navParams.navDoc.willAppearJs
                        didAppearJs = navParams.navDoc.didAppearJs
                        settings.apply {
                            javaScriptEnabled = true
                        }
                        // The appear scripts run here only when hasLoaded() is true. Nothing in
                        // this block runs them on a first load.
                        if (hasLoaded()) {
                            runAppearScripts()
                        }
                        onUrlRequestedListener = UrlRequestListener(onString, navController, onUri)
                    }
                },
                owner = owner,
                update = { view ->
                    navController.pending.value.firstOrNull()?.let {
                        when (it) {
                            is NavAction.Reload -> {
                                view.reload()
                                navController.dispatch(it.target)
                            }

                            is NavAction.Navigate -> {
                                // For Navigate, path is run as a script in the current page rather
                                // than loaded as a URL.
                                view.evaluateJs(it.path)
                                navController.dispatch(it.target)
                            }

                            is NavAction.Load -> {
                                view.loadUrl(it.url)
                                navController.dispatch(it.target)
                            }

                            NavAction.None -> {}
                        }
                    }
                },
            )

            // The `as` cast throws ClassCastException if the current value is not a
            // LifecycleOwner.
            val lifecycleOwner = LocalViewRegistry.current as LifecycleOwner
            EffectHandler(
                lifecycleOwner,
                onEffect = {
                    val lifecycleObserver =
                        LifecycleEventObserver { source, event ->
                            when (event) {
                                Lifecycle.Event.ON_RESUME -> {
                                    webView.isActive = true
                                    webView.onResume()
                                }

                                // isActive is kept in step with onPause and onResume, so it is
                                // false exactly while the view is paused.
                                Lifecycle.Event.ON_PAUSE -> {
                                    webView.isActive = false
                                    webView.onPause()
                                }

                                // The disappear scripts run before destroy(), because a destroyed
                                // web view can no longer be used. The listeners are set to null so
                                // the view stops calling back into the callbacks.
                                Lifecycle.Event.ON_DESTROY ->
                                    webView.apply {
                                        navParams.navDoc.willDisappearJs?.let {
                                            evaluateJs(it)
                                        }

                                        navParams.navDoc.didDisappearJs?.let {
                                            evaluateJs(it)
                                        }

                                        progressListener = null
                                        onUrlRequestedListener = null
                                        removeAllViews()
                                        destroy()
                                    }

                                else -> {}
                            }
                        }
                    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                    ObserverDisposable(lifecycleOwner, lifecycleObserver)
                },
            )
        }

        /**
         * No check for duplicates is made, so registering the same type twice keeps both factories
         * in order.
         */
        internal fun <T : ViewComponent> register(type: KClass<T>, block: ViewScope.() -> T) {
            factories +=
                ViewFactory(
                    type.java,
                    block,
                )
        }

        /**
         * toTypedArray and the spread copy the list, so later registrations do not change a
         * provider already built.
         */
        internal fun build(): ViewFactoryProvider = ViewFactoryArray(*factories.toTypedArray())
    }
}
