package com.prirero.android.fragments

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.NavigationTask
import o.PooledWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A web view nav doc opens its page in a web view under its top bar; the page's app urls go to the app, its live video links to a custom tab; a reload is done. */
@RunWith(RobolectricTestRunner::class)
class WebViewNavTest {
    @Test
    fun webViewNavDocShowsItsPageUnderItsTopBar() {
        val activity = AppRunner.launch(null)
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"web","navtype":"webview_nav","title":"Programme","ds":{"url":"https://example.org/programme"},
               "nav_bar_actions":[{"title":"Share","path":"actions/share"}]}""", WebViewNavDoc::class.java)
        // as OpenNavFunction opens a nav doc, to the destination of its type (its nav string is hidden)
        NavHostFragment.findNavController(AppRunner.currentScreen(activity))
            .navigate(R.id.to_fragment_webView, NavigationTask.DocDirections(doc, false, true).arguments)
        repeat(10) { ShadowLooper.idleMainLooper() }

        val screen = AppRunner.currentScreen(activity) as WebViewNavFragment
        assertTrue(AppRunner.visibleTexts(activity).containsAll(listOf("Programme", "Share")))
        val webView = find(screen.requireView())!!
        assertEquals("https://example.org/programme", shadowOf(webView).lastLoadedUrl)
        assertFalse(webView.onUrlRequestedListener!!.onUrlRequested("https://example.org/other"))
        assertTrue(webView.onUrlRequestedListener!!.onUrlRequested("prirero://nothing"))
        // a live video link opens in a custom tab
        assertTrue(webView.onUrlRequestedListener!!.onUrlRequested("https://example.org/live.m3u8"))
        assertEquals("https://example.org/live.m3u8", shadowOf(activity).nextStartedActivity?.dataString)
        // a reload asked of the screen is done by its web view and taken off the pending actions
        screen.viewModel.reload()
        repeat(5) { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS) }
        assertTrue(screen.viewModel.pending.value.isEmpty())
    }

    @Test
    fun webViewNavDocOpenedWithoutToolbarShowsNoTopBar() {
        val activity = AppRunner.launch(null)
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"web","navtype":"webview_nav","title":"Programme","ds":{"url":"https://example.org/programme"}}""", WebViewNavDoc::class.java)
        NavHostFragment.findNavController(AppRunner.currentScreen(activity))
            .navigate(R.id.to_fragment_webView, NavigationTask.DocDirections(doc, false, false).arguments)
        repeat(10) { ShadowLooper.idleMainLooper() }

        assertFalse("Programme" in AppRunner.visibleTexts(activity))
    }

    private fun find(view: View): PooledWebView? = view as? PooledWebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
