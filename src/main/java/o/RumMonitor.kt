/*
 * Declares feature-flag and settings queries, and answers the inherited
 * FeatureConfigurationManager checks by delegating to two of them, so implementers supply only
 * these queries.
 */
package o

import core.FeatureConfigurationManager

interface RumMonitor : FeatureConfigurationManager {
    /** Milliseconds that a home screen's data load waits after start. */
    fun loadDelay(): Long

    fun isNotificationsUpgradeNeeded(): Boolean

    fun refreshThrottle(): Int

    fun isLocalNavigationEnabled(): Boolean

    fun isNativeFrontloaderUpgradeNeeded(): Boolean

    fun containsDynamicExtension(tool: String): Boolean

    fun isFeedSupported(): Boolean

    fun updateConfiguration(dedicated: Map<String, Any>?, personalization: Map<String, Any>?)

    fun isOfflineModeEnabled(): Boolean

    /**
     * The inherited enabled check reflects local navigation alone; the other flags do not affect
     * it.
     */
    override fun isFeatureEnabled(): Boolean = isLocalNavigationEnabled()

    /**
     * A key counts as excluded exactly when it names a dynamic extension.
     */
    override fun isExcluded(key: String): Boolean = containsDynamicExtension(key)

    companion object Holder
}
