/*
 * Removes a stored event observer from its owner's lifecycle when disposed, serving as a Compose
 * disposable effect's cleanup result.
 */
package o

import androidx.compose.runtime.DisposableEffectResult as Disposer
import androidx.lifecycle.LifecycleEventObserver as EventObserver
import androidx.lifecycle.LifecycleObserver as StateObserver
import androidx.lifecycle.LifecycleOwner as LifecycleHost

class LifecycleRemover(
    internal val owner: LifecycleHost,
    private val observer: EventObserver
) : Disposer {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer as StateObserver)
    }
}
