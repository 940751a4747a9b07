/*
 * Shows a video player in a feed column and provides a component factory. FeedVideoKt wraps each
 * component from its delegate in a DecoratedComponent with the given extension. FeedVideo
 * remembers one PlayerView per viewKey and one LiveStreamEventListener per contentId. It also
 * remembers an update lambda that attaches the shared PlayerManager controller to the view or
 * detaches it. A lifecycle observer is registered through an effect, and the restart scope calls
 * FeedVideo again with the same arguments.
 */
package o

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import androidx.lifecycle.Lifecycle
import com.prirero.android.utils.analytics.events.LiveStreamEvent

class FeedVideoKt(
    private val delegate: Component.Factory,
    private val extension: ComponentExtension
) : Component.Factory {
    override fun create(input: Component.Input): Component {
        // Each call first builds the delegate's component for the input, then wraps it, so the
        // extension applies to every component this factory returns.
        return DecoratedComponent(delegate.create(input), extension)
    }

    companion object {
        @JvmStatic
        fun FeedVideo(
            columnScope: ColumnScope,
            shouldPlay: Boolean,
            viewKey: String,
            videoUrl: String,
            contentId: String?,
            onEvent: (LiveStreamEvent) -> Unit,
            parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`,
            changed: Int
        ) {
            val composer = parentComposer.startRestartGroup(-354000560)
            // Change mask of the parameters, used to skip recomposition
            var dirty = if (changed and 14 == 0) (if (composer.changed(columnScope)) 4 else 2) or changed else changed
            // Each line below does the same for one more parameter, setting a changed or unchanged
            // flag in its own bit range only when the caller left that range zero in changed.
            if (changed and 112 == 0) dirty = dirty or (if (composer.changed(shouldPlay)) 32 else 16)
            if (changed and 896 == 0) dirty = dirty or (if (composer.changed(viewKey)) 256 else 128)
            if (changed and 7168 == 0) dirty = dirty or (if (composer.changed(videoUrl)) 2048 else 1024)
            if (changed and 57344 == 0) dirty = dirty or (if (composer.changed(contentId)) 16384 else 8192)
            if (changed and 458752 == 0) dirty = dirty or (if (composer.changed(onEvent)) 131072 else 65536)
            // The body is skipped only when the masked dirty bits equal this pattern and
            // composer.skipping is true; otherwise everything below runs again.
            if ((dirty and 374491) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer?.isTraceInProgress()
                // The rewritten URL, not videoUrl, is loaded, passed to the share listener and
                // used as an update key, so only a change in the rewritten value rebuilds the
                // update lambda.
                val streamUrl = core.StreamUrlResolver.rewriteUrl(videoUrl)
                composer.startReplaceableGroup(433871617)
                `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer?.isTraceInProgress()
                val context = composer.consume(`SwipeableKt$swipeable$3$3`.IconCompatParcelizer()) as Context
                composer.startReplaceableGroup(1157296644)
                val viewKeyChanged = composer.changed(viewKey)
                var viewSlot = composer.rememberedValue()
                // A new PlayerView is built only on first composition or when viewKey changes, so
                // recompositions keep the same view, which zooms its video to fill the frame.
                if (viewKeyChanged || viewSlot === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty) {
                    viewSlot = PlayerView(context).also { view: PlayerView ->
                        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }
                    composer.updateRememberedValue(viewSlot)
                }
                composer.endReplaceableGroup()
                val playerView = viewSlot as PlayerView
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1157296644)
                val contentIdChanged = composer.changed(contentId)
                var trackerSlot = composer.rememberedValue()
                // The listener is rebuilt only when contentId changes; a new onEvent with the same
                // contentId keeps the earlier listener and its earlier callback.
                if (contentIdChanged || trackerSlot === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty) {
                    trackerSlot = LiveStreamEventListener(contentId, onEvent)
                    composer.updateRememberedValue(trackerSlot)
                }
                composer.endReplaceableGroup()
                val tracker = trackerSlot as LiveStreamEventListener
                val padded = `VectorConvertersKt$DpOffsetToVector$1`.read(`CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`, 0.0f, `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(8.0f), 0.0f, 0.0f, 13)
                // The box is centered in the column with a 1.77 width-to-height ratio, so a width
                // of 320 gives a height of about 181.
                val videoModifier = `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(with(columnScope) { padded.align(Alignment.CenterHorizontally) }.aspectRatio(1.77f))
                // The context argument is ignored, so every call yields the one remembered
                // PlayerView.
                val factory = { _: Context -> playerView }
                val keys = arrayOf<Any?>(shouldPlay, streamUrl, tracker, contentId)
                composer.startReplaceableGroup(-568225417)
                var keysChanged = false
                var index = 0
                // Any one of the four keys changing is enough to rebuild the update lambda, which
                // captures all four values.
                while (index < 4) {
                    keysChanged = keysChanged or composer.changed(keys[index])
                    index++
                }
                var updateSlot = composer.rememberedValue()
                if (keysChanged || updateSlot === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty) {
                    updateSlot = { view: PlayerView ->
                        // Attach the shared player while active, otherwise detach it from the view
                        if (shouldPlay && !PlayerManager.controller().isActive) {
                            val controller = PlayerManager.controller()
                            // The controller is marked active and loaded before the tracker is
                            // added and before the view receives it.
                            controller.setActive(true)
                            controller.load(streamUrl)
                            controller.listeners.add(tracker)
                            view.setController(controller)
                            view.setListener(ShareClickListener(view, contentId, streamUrl))
                        } else {
                            val attached = view.controller
                            if (attached != null) {
                                // The tracker is removed before playback stops, and a view with no
                                // controller skips both steps.
                                attached.listeners.remove(tracker)
                            }
                            val attachedController = view.controller
                            if (attachedController != null) {
                                // Playback is paused by clearing play-when-ready; the controller
                                // itself is not released here.
                                attachedController.player.setPlayWhenReady(false)
                            }
                            view.setController(null)
                            view.setListener(null)
                        }
                    }
                    composer.updateRememberedValue(updateSlot)
                }
                composer.endReplaceableGroup()
                // The remembered slot is typed Any?, so it is cast back to the update lambda's
                // type.
                @Suppress("UNCHECKED_CAST")
                `FocusChangedModifierKt$onFocusChanged$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(factory, videoModifier, updateSlot as (PlayerView) -> Unit, composer, 0, 0)
                val lifecycle: Lifecycle = (composer.consume(`SwipeableKt$swipeable$3$3`.read()) as `FontFamilyResolverImpl$createDefaultTypeface$1`).lifecycle
                // The observer is built from this composition's values, and the returned
                // ObserverRemover gets the same lifecycle, observer, view and tracker.
                `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(Unit, { _: DisposableEffectScope ->
                    val observer = PlayerStateObserver(shouldPlay, playerView, streamUrl, tracker, contentId)
                    lifecycle.addObserver(observer)
                    ObserverRemover(lifecycle, observer, playerView, tracker)
                }, composer, 0)
            }
            // When a scope is returned, it calls FeedVideo again with the same arguments and
            // changed or 1.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, _: Int ->
                    FeedVideo(columnScope, shouldPlay, viewKey, videoUrl, contentId, onEvent, nextComposer, changed or 1)
                }
            }
        }
    }
}
