/*
 * Diagnostics section: a header with its settings rows, compared by both values.
 */
package o

data class DiagnosticsSection constructor(
    val header: String,
    val rows: List<SettingsRow>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is DiagnosticsSection) {
            return false
        } else {
            if (this.header != other.header) {
                return false
            } else {
                return this.rows == other.rows
            }
        }
    }

    override fun toString(): String {
        return "DiagnosticsSection(header=" + this.header + ", rows=" + this.rows + ")"
    }

    override fun hashCode(): Int {
        // Kept consistent with equals, so equal sections hash alike: header hash times 31, plus
        // rows hash.
        return this.header.hashCode() * 31 + this.rows.hashCode()
    }
}
