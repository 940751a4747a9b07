package o

import kotlin.jvm.internal.Lambda

// Supplies the owner's view model store
class ViewModelStoreProvider(private val owner: ViewModelOwner) : Lambda<ModelStore>(0), Function0<ModelStore> {
    /**
     * Reads the store from the owner on every call.
     */
    override fun invoke(): ModelStore {
        return owner.viewModelStore
    }
}
