/*
 * Content result pairing a ContentSource with an optional name and the coil DataSource it was
 * loaded from. Equality and hashing cover all three fields, and a null name hashes as 0.
 */
package o

import coil.decode.DataSource

class RestoreState(
    val attached: ContentSource,
    private val name: String?,
    val source: DataSource
) : ContentResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RestoreState &&
                attached == other.attached &&
                name == other.name &&
                source == other.source
    }

    override fun hashCode(): Int {
        var result = attached.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        return result
    }
}
