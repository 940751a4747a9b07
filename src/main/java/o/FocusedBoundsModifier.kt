/*
 * Adds a focused-bounds callback to a ContentOwner modifier chain, and exposes a ModifierLocalKey
 * whose default value is null through NullSupplier.
 */
package o

import androidx.compose.runtime.remember

object FocusedBoundsModifier {

    private val defaultState = ModifierLocalKey<((LayoutBounds) -> Unit)?>(NullSupplier)

    @JvmStatic
    fun focusedBoundsState() = defaultState

    @JvmStatic
    fun onFocusedBoundsChanged(
        modifier: ContentOwner,
        onPositioned: (LayoutBounds) -> Unit
    ): ContentOwner =
        ComposedModifiers.composed(
            modifier,
            if (InspectorSettings.isEnabled()) {
                { info: Inspection.Info ->
                    info.properties.entries.add(
                        NamedValue(
                            "onPositioned",
                            onPositioned
                        )
                    )
                }
            } else {
                // Inspector info naming onPositioned is built only when InspectorSettings is
                // enabled; otherwise the no-op info is used.
                InspectorSettings.noInspectorInfo()
            }
        ) {
            // Keyed on onPositioned, so recomposition keeps the same BoundsObserverModifier until
            // a different callback is passed.
            remember(onPositioned) { BoundsObserverModifier(onPositioned) }
        }
}
