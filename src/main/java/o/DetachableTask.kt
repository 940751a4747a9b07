/*
 * A releasable handle that DisposableEffectHandler's effect block returns and that the handler
 * disposes.
 */
package o

interface DetachableTask {
    fun dispose()
}
