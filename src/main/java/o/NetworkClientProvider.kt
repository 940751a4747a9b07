/*
 * Assembles a Coil ImageLoader from the application context, with a disk cache created on demand,
 * an animated-image decoder chosen by OS level, and the locator's HTTP client as the call factory.
 */
package o

import android.os.Build

import coil.ComponentRegistry as LoaderComponents
import coil.ImageLoader as PictureLoader
import coil.decode.Decoder
import coil.decode.GifDecoder as LegacyDecoder
import coil.decode.ImageDecoderDecoder as ModernDecoder

import kotlin.jvm.functions.Function0

object NetworkClientProvider : Function0<Any> {
    override fun invoke(): PictureLoader {
        val builder = PictureLoader.Builder(AppContextHolder.instance())
        // Coil calls this lambda only when it first needs the disk cache, so the image_cache
        // directory is not set up during the build.
        builder.diskCache { ImageCacheDirProvider() }
        val componentsBuilder = LoaderComponents.Builder()
        // API 28 and above get the decoder backed by the platform ImageDecoder, and older versions
        // fall back to Coil's GifDecoder.
        if (Build.VERSION.SDK_INT >= 28) {
            val factory: Decoder.Factory = ModernDecoder.Factory()
            componentsBuilder.add(factory)
        } else {
            val factory: Decoder.Factory = LegacyDecoder.Factory()
            componentsBuilder.add(factory)
        }
        builder.components(componentsBuilder.build())
        builder.callFactory(ServiceLocator.httpClient())
        return builder.build()
    }
}
