package o

public interface StringProvider {
    public companion object {
        // Loads the identity mapper together with the companion.
        init {
            IdentityMapper
        }

        @JvmField
        public val started: Boolean = begin()

        @JvmStatic
        public fun begin(): Boolean {
            return true
        }
    }
}
