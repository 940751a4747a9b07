/*
 * Gives a RippleInstance a label and an action that calls onFling.
 */
package o

class ScrollableInspectorRippleLambda(
    private val label: String,
    private val onFling: () -> Unit
) : (RippleInstance) -> Unit {

    override fun invoke(ripple: RippleInstance) {

        ripple.setLabel(label)
        // The action is a ScrollableInspectorCallback, which runs onFling and then returns true.
        ripple.setAction(ScrollableInspectorCallback(onFling))
    }
}
