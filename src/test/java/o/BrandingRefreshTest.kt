package o

import org.robolectric.RuntimeEnvironment
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The branding refresh: fetched from the backend stand-in, merged into the shared branding and kept in preferences for a week. */
@RunWith(RobolectricTestRunner::class)
class BrandingRefreshTest {
    @Test
    fun fetchedBrandingIsMergedAndSavedUntilItsRefreshTime() {
        AppRunner.backend().putDocument("branding/demo", """{"colors":{"main":"#123456"}}""")
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("branding", 0)
        BrandingRepository.preferences = preferences
        BrandingRepository.request = BrandingRequest("branding/demo")

        BrandingRepository.refreshBranding()
        AppRunner.waitUntil { BrandingRepository.cachedBranding.isNotEmpty() && preferences.contains("tr.tree.branding.refresh") }

        assertEquals(mapOf("main" to "#123456"), BrandingRepository.cachedBranding["colors"])
        assertTrue(preferences.getString("tr.tree.branding", "")!!.contains("#123456"))
        assertTrue(preferences.getLong("tr.tree.branding.refresh", 0) > System.currentTimeMillis() + 6 * 86_400_000L)
    }
}
