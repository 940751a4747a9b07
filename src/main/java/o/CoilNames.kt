/*
 * Maps several names onto coil's request Options, Keyer, SizeResolver, Size and FetchResult, and
 * declares a converter interface and a configuration helper.
 */
package o

import android.content.res.Configuration

typealias DecodeOptions = coil.request.Options
typealias MapperOptions = coil.request.Options
typealias ConverterOptions = coil.request.Options
typealias KeyOptions = coil.request.Options
typealias ProviderOptions = coil.request.Options
typealias KeyBuilder<T> = coil.key.Keyer<T>
typealias SuspendValueSource = coil.size.SizeResolver
typealias TransformParams = coil.size.Size
typealias StateSnapshot = coil.fetch.FetchResult

interface DataConverter {
    fun convert(input: Any, options: ConverterOptions): Any
}

/**
 * configurationKey masks uiMode with 0x30: a uiMode of 0x21 gives 0x20 and 0x11 gives 0x10,
 * whatever the type bits.
 */
object ConfigurationUtils {
    /** The night mode bits of [config], which resource URIs' cache keys depend on. */
    fun configurationKey(config: Configuration): Int = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
