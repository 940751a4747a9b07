/*
 * One shared instance holds the unlock flag, which starts false.
 */
package common

/** The app lock's state: whether the user has unlocked the app since it last went to the background. */
class AppLock private constructor() {
    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    @Volatile
    var isUnlocked = false

    companion object {
        private val instance = AppLock()

        @JvmStatic
        fun getInstance(): AppLock = instance
    }
}
