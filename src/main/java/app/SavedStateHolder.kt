/*
 * Builds the saved-state Bundle by copying any restored state, then adding each provider's output
 * under its key. The provider map is built from the owner on first access.
 */
package app

import android.os.Bundle

class SavedStateHolder(
    @JvmField val registry: SavedStateRegistry,
    owner: SavedStateRegistryOwner
) : SavedStateRegistry.SavedStateProvider {

    @JvmField
    val providerMap: kotlin.Lazy<ProviderMap> =
        kotlin.lazy { SavedStateProviders.create(owner) }

    @JvmField
    var restoredState: Bundle? = null

    @JvmField
    var isDirty = false

    override fun saveState(): Bundle {
        val outBundle = Bundle()

        restoredState?.let { restored ->
            outBundle.putAll(restored)
        }

        // A provider's bundle replaces any restored entry with the same key, because restored
        // state is copied first.
        providerMap.value.providers.forEach { (key, savedStateProvider) ->
            val bundle = savedStateProvider.provider.saveState()
            // This is a reference comparison, so only the shared Bundle.EMPTY instance is skipped.
            if (bundle != Bundle.EMPTY) {
                outBundle.putBundle(key, bundle)
            }
        }

        isDirty = false
        return outBundle
    }
}
