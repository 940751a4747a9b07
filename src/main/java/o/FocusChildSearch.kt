/*
 * Declares a Boolean check over measurable children and a visit of a focus node with them.
 */
package o

interface FocusChildSearch {
    fun search(children: List<MeasurableItem>): Boolean

    fun visit(node: FocusNodeHolder, children: List<MeasurableItem>)
}
