/*
 * Each need of the header image is forwarded to one place. URL resolution and the current event go
 * to the app's helpers, and the image loader and painter go to shared code. Size, content scale,
 * derived state and a Size's dimensions go to coil and Compose. Every object holds only static
 * forwarders or constant fields, so none keeps state between calls.
 */
package o

import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.request.ImageRequest

// The home feed's parallax header image (homefeed/ParallaxHeaderImage.kt) under its lowered names.

/** The app's image URL of a path (ImageLoader.resolveUrl) and the current event it is resolved in. */
object `getLastViewEventFile$dd_sdk_android_release` {
    /**
     * Passes the path, the event and the flag unchanged to app.ImageLoader.resolveUrl and returns
     * its result as it is.
     */
    @JvmStatic
    fun IconCompatParcelizer(url: String?, event: app.EventHolder, ignoreImageSize: Boolean) =
        app.ImageLoader.resolveUrl(url, event, ignoreImageSize)
}

/** The current event and the app's coil image loader. */
object `setOriginalUncaughtExceptionHandler$dd_sdk_android_release` {
    @JvmStatic
    fun `_access$001`() = app.EventHolder.getInstance()

    @JvmStatic
    fun ensureViewModelStore() = shared.ImageLoaders.imageLoader()
}

/** coil's original size. */
object `CoroutineLiveData$clearSource$1` {
    /**
     * coil's Size.ORIGINAL asks coil to load the image at its own pixel size rather than scaled to
     * a target.
     */
    @JvmField
    val AudioAttributesCompatParcelizer = coil.size.Size.ORIGINAL
}

/** coil's rememberAsyncImagePainter of a request and the painter it gives. */
typealias `lambda$init$0$androidx_fragment_app_FragmentActivity` = coil.compose.AsyncImagePainter

/**
 * Forwards every argument in the same order to shared.PainterFactory.rememberPainter, including
 * the composer and its changed and default flags.
 */
object `lambda$init$1$androidx_fragment_app_FragmentActivity` {
    @JvmStatic
    fun read(
        request: ImageRequest, imageLoader: ImageLoader, transform: Any?, onState: Any?, contentScale: ContentScale?,
        filterQuality: Int, composer: Composer, changed: Int, default: Int
    ) = shared.PainterFactory.rememberPainter(request, imageLoader, transform, onState, contentScale, filterQuality, composer,
        changed, default)
}

/** derivedStateOf. */
object `WrapContentModifier$measure$1` {
    /**
     * Readers of the returned state recompose only when the calculation's result changes, not on
     * every change of the states it reads.
     */
    @JvmStatic
    fun <T> AudioAttributesCompatParcelizer(calculation: () -> T) = derivedStateOf(calculation)
}

/** ContentScale's constants. */
object DrawerValue {
    /**
     * Holds the HeaderContentScales object itself, not a ContentScale; callers reach the scale
     * through its read().
     */
    @JvmField
    val RemoteActionCompatParcelizer = HeaderContentScales
}

object HeaderContentScales {
    /**
     * Always ContentScale.Fit, which scales the image to fit wholly inside its bounds and keeps
     * its aspect ratio.
     */
    fun read() = ContentScale.Fit
}

/** A Size's height and width. */
object `LongPressTextDragObserverKt$detectPreDragGesturesWithObserver$2` {
    /**
     * read gives the height and AudioAttributesCompatParcelizer the width, both in the Size's own
     * units.
     */
    @JvmStatic
    fun read(size: Size) = size.height

    @JvmStatic
    fun AudioAttributesCompatParcelizer(size: Size) = size.width
}
