/*
 * Wraps a change handler: passes each change with its position, then marks both its down and
 * position changes consumed.
 */
package o

internal class SessionCallbackLambda constructor(
  private val onChange: (PointerInput.Change, PositionChange) -> Unit
) : (PointerInput.Change) -> Unit {
  override operator fun invoke(change: PointerInput.Change) {
    val newState = PositionChange.create(PointerChangeHelper.positionOf(change, false))
    onChange(change, newState)
    change.consumedState.downChange = true
    change.consumedState.positionChange = true
  }
}
