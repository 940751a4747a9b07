package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OpenSourcePresenterTest {
    private class Screen : OpenSourceContract.OpenSourceView {
        val calls = mutableListOf<String>()
        var items: List<ComponentLicense>? = null

        override fun initAdapter(items: List<ComponentLicense>) { this.items = items }
        override fun displayToolbarTitle(title: String) { calls += "title:$title" }
        override fun displayFossList() { calls += "list" }
        override fun hideFossList() { calls += "hideList" }
        override fun displayFossDetail(licenseText: String) { calls += "detail:$licenseText" }
        override fun hideFossDetail() { calls += "hideDetail" }
        override fun dismissView() { calls += "dismiss" }
    }

    /** The asset's components are listed; one's licence shows its licence and copyright texts; back leaves the detail first, then the screen. */
    @Test
    fun listDetailAndBack() {
        val screen = Screen()
        val presenter = OpenSourcePresenterImpl(RuntimeEnvironment.getApplication(), screen)
        for (i in 0 until 500) {
            if (screen.items != null) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val okHttp = screen.items!!.map { it.component }.single { it.projectName == "OkHttp" }

        presenter.fossItemClicked(okHttp)
        val detail = screen.calls.single { it.startsWith("detail:") }
        assertTrue(detail.contains("Apache License, Version 2.0") && detail.contains("Copyright Square, Inc."))
        assertEquals(listOf("hideList", detail, "title:OkHttp"), screen.calls)

        screen.calls.clear()
        presenter.backButtonClicked()
        assertEquals(listOf("hideDetail", "list", "title:foss.title"), screen.calls)
        presenter.backButtonClicked()
        assertEquals("dismiss", screen.calls.last())
    }
}
