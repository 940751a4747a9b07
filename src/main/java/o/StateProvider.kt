/*
 * Loads a StateSnapshot asynchronously, and Factory builds providers from a source plus
 * ProviderOptions.
 */
package o

interface StateProvider {
    suspend fun load(): StateSnapshot

    interface Factory<T> {
        fun create(source: T, options: ProviderOptions): StateProvider
    }
}
