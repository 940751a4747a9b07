package o

/** Creates a [ScreenState] with its default values. */
class StateFactory : () -> ScreenState {
  /**
   * Builds a state with every constructor default, so the top bar, portrait mode, the expanded
   * highlighted question and the forced poll tab start as true.
   */
  override fun invoke(): ScreenState = ScreenState()
}
