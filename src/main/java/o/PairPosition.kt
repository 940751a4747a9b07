/*
 * A holder of one mutable int index, starting at zero, seen from Java as a plain field.
 */
package o

class PairPosition {
    @JvmField
    var index: Int = 0
}
