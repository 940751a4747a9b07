/*
 * Stateless drawing callback that only resets the scope's measure state.
 */
package o

public object ResetScopeLambda: Function1<LayoutMeasureScope, Unit> {
    override fun invoke(layoutMeasureScope: LayoutMeasureScope) {
        layoutMeasureScope.resetMeasure()
    }
}
