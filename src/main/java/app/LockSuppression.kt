/*
 * One process-wide instance whose flag starts false. @Volatile makes sure every thread that calls
 * isActive sees the flag's latest value.
 */
package app

/**
 * Whether showing a lock is held back for now. The app lock reads its flag under a hidden preference key
 * (AppLockManager.java:50); nothing in the build sets this one yet.
 */
class LockSuppression private constructor() {
    @Volatile
    private var active = false

    fun isActive(): Boolean = active

    companion object {
        private val instance = LockSuppression()

        @JvmStatic
        fun getInstance(): LockSuppression = instance
    }
}
