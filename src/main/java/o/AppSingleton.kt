/*
 * Keeps one AppSingleton, built when Holder is first loaded and returned by get.
 */
package o

class AppSingleton private constructor() {

    /**
     * Holds the single instance.
     */
    object Holder {
        private val instance: AppSingleton = AppSingleton()

        @JvmStatic
        fun get(): AppSingleton {
            return instance
        }
    }
}
