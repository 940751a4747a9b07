/*
 * Hands out the owner's default view model factory, reading it from the owner again on every call.
 */
package o

import androidx.lifecycle.ViewModelProvider as ModelProvider
import kotlin.jvm.internal.Lambda

// Supplies the owner's default view model factory
class ViewModelFactoryProvider(private val owner: ViewModelOwner) : Lambda<ModelProvider.Factory>(0), Function0<ModelProvider.Factory> {
    override fun invoke(): ModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
