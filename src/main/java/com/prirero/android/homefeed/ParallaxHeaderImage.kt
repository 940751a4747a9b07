/*
 * Shows a header image inside a lazy list item, loaded with Coil and sized to the image's
 * proportions once it arrives. ParallaxHeaderImage builds the request and painter, then remembers
 * a ParallaxHeaderMaxHeight provider keyed on the painter and the screen width. That provider
 * reads the painter's state and yields a height only after a successful load. The resulting value
 * caps the image's height between a fixed minimum of 45 and the computed maximum, and the painter
 * is drawn through a crossfade.
 */
package com.prirero.android.homefeed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyItemScope
import coil.request.CachePolicy
import coil.size.Scale
import kotlin.jvm.internal.Intrinsics
import o.`CoreTextFieldKt$CoreTextField$1`
import o.`CoroutineLiveData$clearSource$1`
import o.`CrossfadeKt$Crossfade$3$1`
import o.`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`
import o.DrawerValue
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1`
import o.`LongPressTextDragObserverKt$detectPreDragGesturesWithObserver$2`
import o.`SwipeableKt$swipeable$3$3`
import o.`TextFieldSelectionManagerKt$TextFieldSelectionHandle$2`
import o.`VectorConvertersKt$IntSizeToVector$1`
import o.`WrapContentModifier$measure$1`
import o.`getLastViewEventFile$dd_sdk_android_release`
import o.`lambda$init$0$androidx_fragment_app_FragmentActivity`
import o.`lambda$init$1$androidx_fragment_app_FragmentActivity`
import o.`setOriginalUncaughtExceptionHandler$dd_sdk_android_release`

/**
 * Composable item content for a single header URL; the url is converted first, and the converted
 * form serves as both the request data and the disk cache key.
 */
internal class ParallaxHeaderImage(
    private val url: String,
) : Function3<LazyItemScope, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.parallaxHeaderImage.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:455)",
                    ""
                )
            }
            val imageUrl = `getLastViewEventFile$dd_sdk_android_release`.IconCompatParcelizer(
                url, `setOriginalUncaughtExceptionHandler$dd_sdk_android_release`.`_access$001`(), false
            )
            val context = composer.consume(
                `SwipeableKt$swipeable$3$3`.IconCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinWidth$1`
            ) as Context
            val requestBuilder = coil.request.ImageRequest.Builder(context)
            // Coil's WRITE_ONLY stores the download in the disk cache but never reads it back from
            // disk for this request.
            requestBuilder.diskCachePolicy(CachePolicy.WRITE_ONLY)
            // Key and data both use the converted URL, so cache entries are written under the same
            // URL that is actually requested.
            requestBuilder.diskCacheKey(imageUrl)
            requestBuilder.data(imageUrl)
            val sizedBuilder = requestBuilder.size(`CoroutineLiveData$clearSource$1`.AudioAttributesCompatParcelizer)
            // Scale.FIT keeps the whole image within the requested size.
            sizedBuilder.scale(Scale.FIT)
            val request = sizedBuilder.build()
            val imagePainter = `lambda$init$1$androidx_fragment_app_FragmentActivity`.read(
                request,
                `setOriginalUncaughtExceptionHandler$dd_sdk_android_release`.ensureViewModelStore(), null, null, null,
                0, composer, 72, 60
            )
            // Read from the current Configuration, so a rotation or width change yields a new
            // value and therefore a new provider below.
            val screenWidthDp = (composer.consume(
                `SwipeableKt$swipeable$3$3`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinWidth$1`
            ) as Configuration).screenWidthDp
            // Remembered max-height calculation, recreated when the painter or screen width changes
            composer.startReplaceableGroup(511388516)
            val painterChanged = composer.changed(imagePainter)
            val widthChanged = composer.changed(screenWidthDp as Any)
            var maxHeightProvider: Any? = composer.rememberedValue()
            // Empty marks the first composition, when nothing is remembered yet; a changed painter
            // or width also replaces the provider, otherwise the previous one is reused.
            if (painterChanged or widthChanged ||
                maxHeightProvider === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty
            ) {
                maxHeightProvider = ParallaxHeaderMaxHeight(imagePainter, screenWidthDp)
                composer.updateRememberedValue(maxHeightProvider)
            }
            composer.endReplaceableGroup()
            // The remembered provider is handed over here, and the result's value, read below,
            // serves as the maximum height.
            @Suppress("UNCHECKED_CAST")
            val maxHeight = `WrapContentModifier$measure$1`.AudioAttributesCompatParcelizer(maxHeightProvider as Function0<Float?>)
            val contentScale = DrawerValue.RemoteActionCompatParcelizer.read()
            val baseModifier = `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(
                `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`
            )
            val minHeight = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(45.0f)
            val maxHeightValue = maxHeight.value
            // Until a height is known the maximum falls back to 45, equal to the minimum, so the
            // header stays at its minimum height; a value such as 186.05 is truncated to 186
            // before conversion.
            val sizedModifier = `VectorConvertersKt$IntSizeToVector$1`.AudioAttributesCompatParcelizer(
                baseModifier,
                minHeight,
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer((maxHeightValue?.toInt() ?: 45).toFloat())
            )
            `CrossfadeKt$Crossfade$3$1`.IconCompatParcelizer(
                imagePainter as `TextFieldSelectionManagerKt$TextFieldSelectionHandle$2`,
                null, sizedModifier, null, contentScale, 0.0f, null, composer, 24624, 104
            )
        }
    }
}

/**
 * Computes the header's maximum height from the loaded image and the screen width; returns null
 * while the painter is in any state other than Success.
 */
private class ParallaxHeaderMaxHeight(
    private val imagePainter: `lambda$init$0$androidx_fragment_app_FragmentActivity`,
    private val screenWidthDp: Int,
) : Function0<Float?> {

    override fun invoke(): Float? {
        val painterState = imagePainter.state
        val loaded = painterState as? coil.compose.AsyncImagePainter.State.Success
        var maxHeight: Float? = null
        if (loaded != null) {
            val width = screenWidthDp
            // The intrinsic size of the painter inside the success state supplies both dimensions
            // for the ratio.
            val size = loaded.painter.intrinsicSize
            // Height-to-width ratio of the loaded image
            val ratio = `LongPressTextDragObserverKt$detectPreDragGesturesWithObserver$2`.read(size) /
                `LongPressTextDragObserverKt$detectPreDragGesturesWithObserver$2`.AudioAttributesCompatParcelizer(size)
            val widthFloat = width.toFloat()
            // The height follows the image ratio but never exceeds width / 2.15 and never drops
            // below 45: with width 400 and ratio 0.75 it gives min(300, 186.05) = 186.05, while
            // ratio 0.1 gives 40, which is raised to 45.
            maxHeight = Math.max(45.0f, Math.min(ratio * widthFloat, widthFloat / 2.15f))
        }
        return maxHeight
    }
}
