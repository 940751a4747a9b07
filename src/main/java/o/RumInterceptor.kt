/*
 * Keeps three configuration snapshots, a list of extension names and the "app" and "manifest"
 * maps, which updateConfiguration fills and the query methods read. Until data arrives, the
 * queries return their defaults, and the version checks compare RumErrorSource.read results
 * against fixed versions.
 */
package o

class RumInterceptor : RumMonitor {

    private var list: List<String> = emptyList()
    private var assumed: Map<String, Any> = mapOf()
    private var reader: Map<String, Any> = mapOf()

    override fun containsDynamicExtension(tool: String): Boolean {
        return list.contains(tool)
    }

    /**
     * A field is replaced only when its key holds a List or Map; otherwise it keeps its old value.
     * The casts check only the List or Map type, not the element types, and any Throwable is
     * swallowed.
     */
    override fun updateConfiguration(dedicated: Map<String, Any>?, personalization: Map<String, Any>?) {
        try {

            (dedicated?.get("personDynamicExtensions") as? List<String>)?.let { toolStringList ->
                list = toolStringList
            }

            personalization?.let {
                (it["app"] as? Map<String, Any>)?.also {
                    assumed = it.toMap()
                }
            }

            personalization?.let {
                (it["manifest"] as? Map<String, Any>)?.also {
                    reader = it.toMap()
                }
            }
        } catch (e: Throwable) {
            // Do nothing.
        }
    }

    override fun refreshThrottle(): Int {
        // Returns 10 when the key is missing or the value is not an Int.
        return (assumed["refresh_throttle"] as? Int) ?: 10
    }

    override fun loadDelay(): Long {
        // Converts seconds to milliseconds: load_delay 5 gives 5000, and a missing value gives
        // 3000.
        return ((assumed["load_delay"] as? Int) ?: 3) * 1000L
    }

    override fun isNotificationsUpgradeNeeded(): Boolean {
        // A missing version is passed to read as null.
        return ((reader["notifications"] as? Map<*, *>)?.get("version") as? String).let {
            RumErrorSource.read(it) < RumErrorSource(1, 1, 0)
        }
    }

    override fun isLocalNavigationEnabled(): Boolean {
        // Returns false if the entry is missing or enabled.android is not true; after that, the
        // version must be at least 1.0.0.
        val version = (reader["local-navigation"] as? Map<*, *>) ?: return false
        val enabled = ((version["enabled"] as? Map<*, *>)?.get("android") as? Boolean) ?: return false
        if (!enabled) return false
        val version2 = version["version"] as? String
        return (RumErrorSource.read(version2) >= RumErrorSource(1, 0, 0))
    }

    override fun isNativeFrontloaderUpgradeNeeded(): Boolean {
        return ((reader["native-frontloader"] as? Map<*, *>)?.get("version") as? String).let {
            RumErrorSource.read(it) < RumErrorSource(1, 20, 0)
        }
    }

    override fun isFeedSupported(): Boolean {
        return ((reader["feed"] as? Map<*, *>)?.get("version") as? String).let {
            RumErrorSource.read(it) >= RumErrorSource(1, 1, 0)
        }
    }

    override fun isOfflineModeEnabled(): Boolean {
        // Only an explicit Boolean true enables it.
        return (((reader["offline-mode"] as? Map<*, *>)?.get("enabled") as? Map<*, *>)?.get("android") as? Boolean)
            ?: false
    }

}
