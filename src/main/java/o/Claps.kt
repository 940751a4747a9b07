/*
 * Places a ClapView inside a Compose Box in the bottom-end corner and ties its listeners to the
 * host lifecycle. The factory creates the view and stores it in a remembered AtomicReference,
 * which the lifecycle observer reads later. On resume the observer swaps in fresh listeners and
 * restarts the retry job. On stop and on dispose, detach tears that wiring down.
 * MainThreadDelayedRunner schedules and cancels runnables on the main looper.
 */
package o

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.HandlerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

@Composable
fun ClappingBox(
    modifier: Modifier = Modifier,
    state: ClapsOffsetState,
    liveStreamId: String,
    enabled: Boolean
) {
    // Lift the claps above whatever overlay is currently shown
    val bottomPadding = if (state.largeOffset.value) {
        // When largeOffset and smallOffset are both true, the large offset wins and the padding is
        // 72dp.
        72.dp
    } else if (state.smallOffset.value) {
        52.dp
    } else {
        // With neither offset set, the padding is the base 12dp.
        12.dp
    }
    Box(modifier = modifier.padding(end = 8.dp, bottom = bottomPadding)) {
        ClappingComposeView(
            Modifier.align(Alignment.BottomEnd),
            liveStreamId,
            enabled,
            LocalLifecycleOwner.current
        )
    }
}

@Composable
fun ClappingComposeView(
    modifier: Modifier,
    liveStreamId: String,
    enabled: Boolean,
    lifecycleOwner: LifecycleOwner? = null
) {
    // Remembered, so recompositions keep the same reference; the observer reads the one
    // captured when its effect started, filled by the factory.
    val clapViewRef = remember { AtomicReference<ClapView?>(null) }
    // The view gets liveStreamId and enabled only in the factory, and update does nothing, so
    // recomposition never rewrites pendingSignal or flag.
    AndroidView(
        factory = { context ->
            val clapView = ClapView(context)
            clapView.pendingSignal = liveStreamId
            clapView.flag = enabled
            clapViewRef.set(clapView)
            clapView
        },
        modifier = modifier.width(120.dp).height(200.dp),
        update = {}
    )
    if (lifecycleOwner != null) {
        // Keyed on the owner, so a new owner disposes the old observer before a new one is
        // registered.
        DisposableEffect(lifecycleOwner) {
            // Starts the clap view on resume and releases it on stop
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // The reference is null until the factory has run; in that case the resume
                        // event does nothing.
                        val view = clapViewRef.get()
                        if (view != null) {
                            // Dropping any earlier listeners first means repeated resumes never
                            // register the same view twice.
                            view.signal?.let { ServiceLocator.getLiveConnection().removeListener(it) }
                            view.writer?.let { Player.instance.listeners.remove(it) }
                            // With no pendingSignal, only an error is logged and no listener or
                            // job is started.
                            view.pendingSignal?.let { id ->
                                if (!view.flag) {
                                    ServiceLocator.applicationScope.launch(block = ClapsFetchCoroutine(view))
                                }
                                // The previous job is cancelled before it is replaced, so each
                                // view has at most one retry job.
                                view.job?.cancel()
                                view.job = ServiceLocator.applicationScope.launch(block = DelayedRetryCoroutine(view))
                                if (!view.flag) {
                                    // For id "abc" this gives the key "cv_interactions_abc" and
                                    // the path "liveStream/abc/interactions".
                                    val key = String.format("cv_interactions_%s", id)
                                    val path = String.format("liveStream/%s/interactions", id)
                                    val listener = ClapSignalListener(view, key, path)
                                    view.signal = listener
                                    ServiceLocator.getLiveConnection().addListener(listener)
                                }
                                // flag decides the source: a live-connection listener when false,
                                // a player listener when true, and never both.
                                if (view.flag) {
                                    val listener = ClapPlayerListener(view)
                                    view.writer = listener
                                    Player.instance.listeners.add(listener)
                                }
                            } ?: AppLogger.error("No live stream id set")
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        val view = clapViewRef.get()
                        if (view != null) {
                            view.detach()
                            ServiceLocator.applicationScope.launch(block = ClearCoroutine(view))
                        }
                    }
                    else -> {}
                }
            }
            // Lifecycle replays the events up to the current state, so an owner that is already
            // resumed triggers ON_RESUME right away.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // On dispose the view is detached, but ClearCoroutine is not launched, unlike on
                // stop.
                clapViewRef.get()?.detach()
            }
        }
    }
}

/** Removes the view's listeners, cancels its poll job and drops its pending throttled posts. */
private fun ClapView.detach() {
    signal?.let { ServiceLocator.getLiveConnection().removeListener(it) }
    writer?.let { Player.instance.listeners.remove(it) }
    job?.cancel()
    // Clearing the field makes a second detach call a no-op for the job.
    job = null
    throttleHandler?.removeCallbacksAndMessages(null)
    throttleHandler = null
}

/**
 * Async handler messages are not held back by vsync sync barriers, so delayed runnables fire on
 * the main thread without waiting for frames.
 */
class MainThreadDelayedRunner : DelayedRunner {
    private val handler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    override fun cancel(runnable: Runnable) {
        // Removes only pending posts of this exact Runnable instance; a runnable that is already
        // running is not stopped.
        handler.removeCallbacks(runnable)
    }

    override fun runDelayed(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }
}
