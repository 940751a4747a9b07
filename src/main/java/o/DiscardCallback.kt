/*
 * Callback that ignores every ComposerGroupState passed in and returns Unit.
 */
package o

internal object DiscardCallback: Function1<ComposerGroupState, Unit> {
    override fun invoke(state: ComposerGroupState) {}
}
