/*
 * Anchors are data classes, so two anchors with the same id and index are equal and hash alike,
 * which lets them serve as map keys.
 */
package o

/**
 * constraintlayout-compose's anchors of a reference (ConstraintLayoutBaseScope's VerticalAnchor, HorizontalAnchor and
 * BaselineAnchor), whose constructors the library keeps internal: an anchor is its reference's id and its side.
 */
object LayoutAnchors {
    data class SlotAnchor(val id: Any, val index: Int)
    data class CellAnchor(val id: Any, val index: Int)
    data class IdAnchor(val id: Any)
}
