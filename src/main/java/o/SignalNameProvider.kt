package o

import kotlin.jvm.functions.Function0

object SignalNameProvider : Function0<Any> {
    override fun invoke(): PictureLoader {
        // Derives from the shared image loader, so other settings and components carry over
        // unchanged.
        val builder = ServiceLocator.imageLoader().newBuilder()
        // Copies the current options with the third flag switched off.
        val options = builder.options
        // Only the third option changes; all other fields are copied in order.
        builder.options = LoaderOptions(
            options.primaryFlag,
            options.secondaryFlag,
            false,
            options.limit,
            options.exifOrientationPolicy
        )
        return builder.build()
    }
}
