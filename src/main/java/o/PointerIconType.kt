/*
 * Pointer icon identified only by an integer type, which equals and hashCode both use alone.
 */
package o

class PointerIconType : androidx.compose.ui.input.pointer.PointerIcon {

    @JvmField
    var type: Int = 0

    override fun hashCode(): Int {
        return type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so subclasses never compare equal.
        if (javaClass != other?.javaClass) return false
        other as PointerIconType
        return type == other.type
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=$type)"
    }


}
