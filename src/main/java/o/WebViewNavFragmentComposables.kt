/*
 * Holds one composable lambda, built once when the object is initialized, that wraps
 * WebViewNavFragmentLambda.
 */
package o

object WebViewNavFragmentComposables {
    @Suppress("UNCHECKED_CAST")
    private val lambda1: Function2<Composer, Int, Unit> =
        ComposableLambdaImpl(538585068, false).apply { update(WebViewNavFragmentLambda) } as Function2<Composer, Int, Unit>

    fun getLambda1(): Function2<Composer, Int, Unit> = lambda1
}
