package o

import kotlin.jvm.internal.Lambda

// Uses the given extras producer, falling back to the owner's default creation extras
class ViewModelCreationExtrasProvider(private val extrasProducer: Function0<ModelExtras?>?, private val owner: ViewModelOwner) : Lambda<ModelExtras>(0), Function0<ModelExtras> {
    override fun invoke(): ModelExtras {
        // A null producer or a producer returning null both fall back to the owner's default
        // extras.
        return this.extrasProducer?.invoke()
            ?: owner.defaultViewModelCreationExtras
    }
}
