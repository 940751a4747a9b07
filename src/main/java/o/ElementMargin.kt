package o

/** An element's margin in dp, each side 0 unless given. */
data class ElementMargin(
    val top: Int = 0,
    val bottom: Int = 0,
    val left: Int = 0,
    val right: Int = 0
)
