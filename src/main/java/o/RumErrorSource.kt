/*
 * Parses and orders three-part numeric versions, returning a shared zero instance for null, empty
 * or unparseable input.
 */
package o

data class RumErrorSource(
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) : Comparable<RumErrorSource> {
    companion object {
        private val ZERO = RumErrorSource(0, 0, 0)

        @JvmStatic
        fun zero() = ZERO

        fun read(versionStr: String?): RumErrorSource {
            if (versionStr.isNullOrEmpty()) return zero()
            // Strips comparison signs, so ">=1.2.3" parses as 1.2.3; any other stray character
            // fails toInt.
            val cleanedVersionStr = versionStr.replace("=", "").replace(">", "").replace("<", "")
            try {
                val parts = cleanedVersionStr.split(".")
                if (parts.size != 3) throw IllegalArgumentException("Version should have major, minor and patch")
                return RumErrorSource(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
            } catch (e: Exception) {
                AppLogger.report(e, "Impossible to parse $versionStr")
                return zero()
            }
        }
    }

    /**
     * Compares major, then minor, then patch; 1.4.0 against 1.2.9 returns 4 - 2 = 2.
     */
    override fun compareTo(other: RumErrorSource): Int {
        if (this.major != other.major) {
            return this.major - other.major
        }
        if (this.minor != other.minor) {
            return this.minor - other.minor
        }
        return this.patch - other.patch
    }

    override fun toString(): String = "Version(major=$major, minor=$minor, patch=$patch)"
}
