/*
 * Each invoke calls ownerProducer anew, casts its result to setSavedStateRegistryOwner and returns
 * that owner's viewModelStore; a result of any other type throws ClassCastException.
 */
package com.prirero.android.ui.videocall

import kotlin.jvm.internal.Lambda
import o.`AndroidViewHolder$layoutNode$1$1`
import o.setSavedStateRegistryOwner

class VideoCallFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any?) : Lambda<`AndroidViewHolder$layoutNode$1$1`>(0), () -> `AndroidViewHolder$layoutNode$1$1` {
    override fun invoke(): `AndroidViewHolder$layoutNode$1$1` {
        return (ownerProducer() as setSavedStateRegistryOwner).viewModelStore
    }
}
