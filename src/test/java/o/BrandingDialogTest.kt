/*
 * Drives BrandingPresenter through a proxy view that logs each call as "name" or "name:firstArg".
 * Each submit is followed by a wait on the logged calls and on the shared BrandingRepository
 * cache. After the known brand, the test also reads ServiceLocator's brand id and the repository's
 * preferences.
 */
package o

import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The branding dialog (BrandingPresenter): a brand the backend does not know is refused, a known one is kept and its branding
 * fetched, merged into the shared branding and kept in preferences for a week; keeping another brand then fetches that brand's
 * branding. */
@RunWith(RobolectricTestRunner::class)
class BrandingDialogTest {
    @Test
    fun aKnownBrandIsKeptAndItsBrandingLoadedAndSavedForAWeek() {
        AppRunner.backend().putDocument("branding/demo", """{"colors":{"main":"#654321"},"logo":"demo.png"}""")
        val shown = mutableListOf<String>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrandingContract.View::class.java)) { _, method, args ->
            shown.add(method.name + (args?.let { ":" + it[0] } ?: ""))
            null
        } as BrandingContract.View
        val presenter = BrandingPresenter(view)
        // A callback with no overrides; only the view's calls are checked.
        val callback = object : BrandingContract.View.Callback {}

        presenter.submit("nope", callback)
        AppRunner.waitUntil { "enableButtons" in shown }
        // The order shows the input hidden and the progress bar shown while the request runs, both
        // restored afterwards, and the toast last.
        assertEquals(listOf("hideInputText", "showProgressBar", "disableButtons", "hideProgressBar", "showInputText",
            "enableButtons", "showToastMessage:rebranding.brand_error_text"), shown)
        shown.clear()
        presenter.submit("demo", callback)
        // closeView and the cache update can happen at different times, so the wait needs both.
        AppRunner.waitUntil { "closeView" in shown && BrandingRepository.cachedBranding["colors"] == mapOf("main" to "#654321") }

        assertEquals("demo", ServiceLocator.brandSettings().brandId())
        val saved = BrandingRepository.preferences
        // The preferences are written separately from closeView, so the refresh key has its own
        // wait.
        AppRunner.waitUntil { saved.contains("tr.tree.branding.refresh") }
        assertTrue(saved.getString("tr.tree.branding", "")!!.contains("#654321"))
        // The refresh time must lie more than six days ahead (6 × 86,400,000 ms), which a
        // week-long expiry meets.
        assertTrue(saved.getLong("tr.tree.branding.refresh", 0) > System.currentTimeMillis() + 6 * 86_400_000L)

        AppRunner.backend().putDocument("branding/zenith", """{"colors":{"main":"#abcdef"},"logo":"zenith.png"}""")
        shown.clear()
        presenter.submit("zenith", callback)
        AppRunner.waitUntil { "closeView" in shown && BrandingRepository.cachedBranding["logo"] == "zenith.png" }
        assertEquals("zenith", ServiceLocator.brandSettings().brandId())
        // After the second brand, the cache equals zenith's document alone, with nothing left from
        // demo.
        assertEquals(mapOf("colors" to mapOf("main" to "#abcdef"), "logo" to "zenith.png"), BrandingRepository.cachedBranding)
    }
}
