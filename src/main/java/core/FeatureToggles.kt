/*
 * Every check returns a constant false. The private constructor and the eagerly built companion
 * instance mean that getInstance always returns the same object.
 */
package core

/** App-wide switches for features still being rolled out; this build has none of them on. */
class FeatureToggles private constructor() {
    fun isAgendaDiscoverEnabled(): Boolean = false

    fun isAllCompose(): Boolean = false

    fun isNewLayoutEnabled(): Boolean = false

    companion object {
        private val instance = FeatureToggles()

        @JvmStatic
        fun getInstance(): FeatureToggles = instance
    }
}
