/*
 * Describes a factory that exposes a memory cache, request defaults, enqueue and suspend execution
 * of load requests, and a registry, together with a Builder for creating one. The Builder starts
 * either from an existing DefaultPanelFactory's settings or from a Context with defaults. build()
 * replaces every unset component with a default and passes all of them to a new
 * DefaultPanelFactory. Lazy components are not created by build() itself.
 */
package o

import android.content.Context
import coil.memory.MemoryCache
import kotlin.Lazy
import okhttp3.Call

interface PanelFactory {

    fun memoryCache(): MemoryCache?

    fun defaults(): RequestDefaults

    fun enqueue(request: LoadRequest): RequestHandle

    /**
     * Suspends until a result is available, whereas enqueue returns a RequestHandle instead of a
     * LoadResult.
     */
    suspend fun execute(request: LoadRequest): LoadResult

    fun registry(): Registry

    fun newBuilder(): Builder

    class Builder {

        val appContext: Context
        var violation: RequestDefaults
        private var memoryCacheLazy: Lazy<MemoryCache>?
        var stateLazy: Lazy<SharedCache>?
        var callFactoryLazy: Lazy<Call.Factory>?
        private var policy: LoadPolicy.Factory?
        var mark: Registry?
        var signalName: LoaderOptions
        private var customAction: Diagnostics.Logger?

        constructor(panel: DefaultPanelFactory) {
            // Only the application context is stored, so the built factory does not hold a
            // shorter-lived context.
            this.appContext = panel.context.applicationContext
            this.violation = panel.defaults
            this.memoryCacheLazy = panel.memoryCacheLazy
            this.stateLazy = panel.stateLazy
            this.callFactoryLazy = panel.callFactoryLazy
            this.policy = panel.policy
            this.mark = panel.mark
            this.signalName = panel.signalName
            this.customAction = panel.customAction
        }

        /**
         * Every nullable component starts as null, so build() substitutes its default for each
         * one.
         */
        constructor(context: Context) {
            this.appContext = context.applicationContext
            this.violation = DrawableLoader.defaults()
            this.memoryCacheLazy = null
            this.stateLazy = null
            this.callFactoryLazy = null
            this.policy = null
            this.mark = null
            this.signalName = LoaderOptions()
            this.customAction = null
        }

        fun build(): PanelFactory {
            // The default cache is created only on first access; a single secondary layer is
            // chosen and shared by the primary cache and LayeredMemoryCache.
            val memoryCacheLazy = memoryCacheLazy ?: lazy<MemoryCache> {
                val cacheConfig = MemoryCache.IconCompatParcelizer(appContext)
                val secondary: SecondaryCache = if (cacheConfig.RemoteActionCompatParcelizer) {
                    SecondaryCacheImpl()
                } else {
                    EmptySecondaryCache()
                }
                // The primary cache is bounded only when a positive size fraction yields a positive size.
                val primary: PrimaryCache = if (cacheConfig.AudioAttributesCompatParcelizer) {
                    val fraction = cacheConfig.read
                    val maxSize = if (fraction > 0.0) {
                        CacheSizing.maxSize(cacheConfig.IconCompatParcelizer, fraction)
                    } else {
                        0
                    }
                    // For example, a fraction of 0.0 skips sizing and gives maxSize 0, so the
                    // result is EmptyPrimaryCache wrapping the same secondary.
                    if (maxSize > 0) BoundedPrimaryCache(maxSize, secondary) else EmptyPrimaryCache(secondary)
                } else {
                    EmptyPrimaryCache(secondary)
                }
                LayeredMemoryCache(primary, secondary)
            }
            val stateLazy = stateLazy ?: lazy { SharedCacheProvider.get(appContext) }
            // HttpClientFactory acts as the lazy initializer, so the OkHttpClient is created on
            // first access.
            val callFactoryLazy = callFactoryLazy ?: lazy(HttpClientFactory)
            val policy = policy ?: LoadPolicy.Factory.DEFAULT
            val mark = mark ?: Registry()
            val signalName = signalName
            // signalName is never null here, but customAction may still be null when it is passed
            // on.
            val customAction = customAction
            return DefaultPanelFactory(appContext, violation, memoryCacheLazy, stateLazy, callFactoryLazy, policy, mark, signalName, customAction)
        }
    }
}
