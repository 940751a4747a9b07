package o

/**
 * Factory for creating the default tap press state.
 */
object DefaultTapStateFactory : () -> TapPressState {
    /**
     * Returns a new TapPressState on every call, so each lazy holder gets its own instance.
     */
    override fun invoke(): TapPressState {
        return TapPressState()
    }
}
