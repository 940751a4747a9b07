/*
 * Declares the two checks that scripts are tested against, and makes KeyFilter a second name for
 * the same interface, so an implementation of one is an implementation of the other.
 */
package core

/** The event manifest's switches for answering app scripts natively. */
interface FeatureConfigurationManager {
    /** Whether local navigation is on for this event. */
    fun isFeatureEnabled(): Boolean

    /** Whether a user attribute is a dynamic extension, which only the backend can evaluate. */
    fun isExcluded(key: String): Boolean
}

typealias KeyFilter = FeatureConfigurationManager
