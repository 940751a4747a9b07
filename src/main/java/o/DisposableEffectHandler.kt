/*
 * Runs the effect block on start and keeps the task it returns until dispose releases it; abandon
 * does nothing.
 */
package o

internal class DisposableEffectHandler(private val effectBlock: (EffectScopes.EffectScope) -> DetachableTask) : SizeEffect {
    private var task: DetachableTask? = null

    override fun start() {
        task = effectBlock(EffectHandler.scope())
    }

    override fun dispose() {
        task?.dispose()
        // Clearing the field makes a repeated dispose a no-op.
        task = null
    }

    override fun abandon() {
    }
}
