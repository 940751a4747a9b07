/*
 * Hands out the shared SubLayerStateHolder.instance each time it is invoked as a function.
 */
package o

internal object MaxWidthSourceProvider : () -> SubLayerState {
    override fun invoke(): SubLayerState {
        return SubLayerStateHolder.instance
    }
}
