package o

import coil.ImageLoader as PictureLoader
import kotlin.jvm.functions.Function0

object SignalNameProvider : Function0<Any> {
    override fun invoke(): PictureLoader {
        // Derives from the shared image loader, so other settings and components carry over
        // unchanged.
        val builder = ServiceLocator.imageLoader().newBuilder()
        // Only the cache-headers option changes: responses are cached whatever their headers say.
        builder.respectCacheHeaders(false)
        return builder.build()
    }
}
