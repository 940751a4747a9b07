/*
 * A ScannerEvent carrying a page index; equality and hashing use only index, so two events with
 * the same index compare equal.
 */
package o

class ScanTabSelectEvent(val index: Int) : ScannerEvent() {
    override fun toString(): String {
        return "PageChanged(index=$index)"
    }

    override fun hashCode(): Int {
        return index
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanTabSelectEvent) return false
        return index == other.index
    }
}
