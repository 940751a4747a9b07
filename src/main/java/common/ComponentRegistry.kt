package common

/** Holds the interceptors, mappers, keyers, fetcher factories and decoder factories used to handle a request. */
class ComponentRegistry private constructor(
    internal val interceptors: List<Interceptor>,
    /** The mappers that convert input data of a matching type. */
    internal val mappers: List<Pair<Mapper<out Any, *>, Class<out Any>>>,
    val keyers: List<Pair<Keyer<out Any>, Class<out Any>>>,
    /** The fetcher factories that create a [Fetcher] for data of a matching type. */
    internal val fetcherFactories: List<Pair<Fetcher.Factory<out Any>, Class<out Any>>>,
    /** The decoder factories that create a [Decoder] for a [DecodeSource]. */
    internal val decoderFactories: List<Decoder.Factory>
) {

    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    /** Transform [value] with each mapper whose type matches it. */
    fun mapValue(value: Any, requestMetadata: RequestOptions): Any {
        // Mappers run in list order, and each one sees the output of the one before it.
        var newValue = value

        this.mappers.forEach { (mapper, type) ->
            if (type.isAssignableFrom(newValue::class.java)) {
                // A null result from a mapper keeps the previous value and moves on to the next
                // mapper.
                @Suppress("UNCHECKED_CAST")
                newValue = (mapper as Mapper<Any, Any>).map(newValue, requestMetadata)
                    ?: return@forEach
            }
        }

        return newValue
    }

    /**
     * Find a [Fetcher] for the input [data].
     *
     * @param startIndex The index in [fetcherFactories] to start looking from.
     * @return a [Pair] where the first value is the [Fetcher] and the second value is the
     *  index in [fetcherFactories] that can handle the [data], or null if none can.
     */
    fun decode(
        data: Any,
        requestMetadata: RequestOptions,
        metadata: LoaderContext,
        startIndex: Int
    ): Pair<Fetcher, Int>? {
        // Starting at startIndex lets a later search skip factories already tried; the returned
        // index marks where the match was found.
        for (index in startIndex until fetcherFactories.size) {
            val (factory, type) = fetcherFactories[index]

            // Only factories whose type accepts the data's runtime class are asked; a null from
            // create means that factory declines.
            if (type.isAssignableFrom(data::class.java)) {
                @Suppress("UNCHECKED_CAST")
                val fetchResult = (factory as Fetcher.Factory<Any>).create(data, requestMetadata)
                    ?: continue

                // Return if the fetcher returned a non-null Fetcher.
                return fetchResult to index
            }
        }

        // Return null if all the fetchers returned null.
        return null
    }

    /**
     * Create a [Decoder] for the input [source].
     *
     * @param startIndex The index in [decoderFactories] to start looking from.
     * @return a [Pair] where the first value is the [Decoder] and the second value is the
     *  index in [decoderFactories] that can handle the [source].
     */
    fun createDecoder(
        source: DecodeSource,
        requestMetadata: RequestOptions,
        startIndex: Int
    ): Pair<Decoder, Int>? {
        // Find the decoder that can handle the given source. Return null if no decoder is found.
        for (index in startIndex until decoderFactories.size) {
            // There is no type filter for decoders: each factory decides by returning null, and
            // the first non-null decoder wins.
            val decoder = decoderFactories[index].create(source, requestMetadata) ?: continue
            return decoder to index
        }
        return null
    }

    /**
     * A builder for [ComponentRegistry] instances.
     *
     * @see ComponentRegistry
     */
    class Builder constructor() {

        private val interceptors: MutableList<Interceptor> = mutableListOf()
        internal val mappers = mutableListOf<Pair<Mapper<out Any, *>, Class<out Any>>>()
        internal val keyers = mutableListOf<Pair<Keyer<out Any>, Class<out Any>>>()
        val fetcherFactories = mutableListOf<Pair<Fetcher.Factory<out Any>, Class<out Any>>>()
        val decoderFactories = mutableListOf<Decoder.Factory>()

        /**
         * Copies the registry's entries into the builder's own lists in the same order, so lookup
         * order is kept.
         */
        constructor(registry: ComponentRegistry) : this() {
            interceptors += registry.interceptors
            mappers += registry.mappers
            keyers += registry.keyers
            fetcherFactories += registry.fetcherFactories
            decoderFactories += registry.decoderFactories
        }

        /**
         * List order in the builder is the order in which mappers, fetchers and decoders are
         * tried.
         */
        fun build() = ComponentRegistry(
            interceptors = ListUtils.toImmutableList(interceptors),
            mappers = ListUtils.toImmutableList(mappers),
            keyers = ListUtils.toImmutableList(keyers),
            fetcherFactories = ListUtils.toImmutableList(fetcherFactories),
            decoderFactories = ListUtils.toImmutableList(decoderFactories),
        )
    }
}
