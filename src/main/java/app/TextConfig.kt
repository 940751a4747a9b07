/*
 * Text styling settings plus a margin, with value-style equality, hashing and string form written
 * out over all six properties.
 */
package app

class TextConfig(
    override val margin: Margin,
    val size: Int,
    val color: String,
    val style: String,
    val alignment: String?,
    val maxNumOfLines: Int,
    ): ViewConfig(margin) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextConfig) return false

        // Margin is compared with its own equals, so this equality is only as strict as that of
        // Margin.
        if (margin != other.margin) return false
        if (size != other.size) return false
        if (color != other.color) return false
        if (style != other.style) return false
        if (alignment != other.alignment) return false
        if (maxNumOfLines != other.maxNumOfLines) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold in declaration order; a margin hash of 1 and size 14 give 31*1+14 =
        // 45 before color is added.
        var result = margin.hashCode()
        result = 31 * result + size
        result = 31 * result + color.hashCode()
        result = 31 * result + style.hashCode()
        // A null alignment contributes 0, which keeps hashCode consistent with equals treating two
        // null alignments as equal.
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + maxNumOfLines
        return result
    }

    override fun toString(): String {
        return "TextConfig(margin=$margin, size=$size, color=$color, style=$style, alignment=$alignment, maxNumOfLines=$maxNumOfLines)"
    }
}
