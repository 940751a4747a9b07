/*
 * Builds a RumInterceptor for each case through configured. That helper passes an optional
 * dedicated map, plus a map of manifest and app sections, to updateConfiguration. The result is
 * read through RumMonitor's queries. Each test pins one rule by example: a version threshold for
 * local navigation and one for the feed, a default and a seconds-to-milliseconds conversion for
 * the load delay, and a list of excluded attribute names.
 */
package o

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The event manifest's switches that navigation rests on: app scripts answered natively, the home feed in place of a
 * blocks list, the home load delay and the attributes only the backend can evaluate.
 */
@RunWith(RobolectricTestRunner::class)
class EventConfigurationRulesTest {

    /**
     * dedicated defaults to null and app to an empty map, so most cases supply only the manifest.
     */
    private fun configured(manifest: Map<String, Any>, app: Map<String, Any> = emptyMap(), dedicated: Map<String, Any>? = null): RumMonitor =
        RumInterceptor().apply { updateConfiguration(dedicated, mapOf("manifest" to manifest, "app" to app)) }

    private fun localNavigation(android: Boolean, version: String) =
        mapOf("local-navigation" to mapOf("enabled" to mapOf("android" to android), "version" to version))

    @Test
    fun localNavigationNeedsAndroidEnabledAndVersionOneOrLater() {
        // Both a >= range and a plain version pass once they reach 1.0.0; 0.9.9 falls short, and
        // android set to false turns the feature off at any version.
        assertTrue(configured(localNavigation(true, ">=1.0.0")).isFeatureEnabled())
        assertTrue(configured(localNavigation(true, "1.2.0")).isFeatureEnabled())
        assertFalse(configured(localNavigation(true, "0.9.9")).isFeatureEnabled())
        assertFalse(configured(localNavigation(false, "1.0.0")).isFeatureEnabled())
        assertFalse(configured(emptyMap()).isFeatureEnabled())
    }

    @Test
    fun feedIsSupportedFromVersionOnePointOne() {
        assertTrue(configured(mapOf("feed" to mapOf("version" to "1.1.0"))).isFeedSupported())
        assertFalse(configured(mapOf("feed" to mapOf("version" to "1.0.9"))).isFeedSupported())
        // A version that doesn't parse as numbers, such as latest, counts as unsupported.
        assertFalse(configured(mapOf("feed" to mapOf("version" to "latest"))).isFeedSupported())
    }

    @Test
    fun loadDelayAndDynamicExtensionsComeFromTheEventConfiguration() {
        // With no app section the delay is 3000 ms; load_delay 5 gives 5 times 1000, which is 5000
        // ms.
        assertEquals(3000L, configured(emptyMap()).loadDelay())
        val monitor = configured(emptyMap(), mapOf("load_delay" to 5), mapOf("personDynamicExtensions" to listOf("badge")))
        assertEquals(5000L, monitor.loadDelay())
        // Names listed under personDynamicExtensions are excluded; others, such as company, are
        // not.
        assertTrue(monitor.isExcluded("badge"))
        assertFalse(monitor.isExcluded("company"))
    }
}
