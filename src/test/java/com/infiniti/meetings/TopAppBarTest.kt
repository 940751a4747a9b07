package com.infiniti.meetings

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import o.Localizer
import o.PrireRoTopAppBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TopAppBarTest {
    @Test
    fun topAppBarShowsTitleAndLocalizedBackButton() {
        val activity = AppRunner.launch(null)
        Localizer.translations.setTranslations(mapOf("general" to mapOf("back" to mapOf("en" to "Zurück"))))
        val bar = ComposeView(activity).apply {
            setContent { PrireRoTopAppBar(title = "Agenda", onNavigationClick = {}) }
        }
        activity.addContentView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Zurück", "Agenda"), AppRunner.visibleTexts(activity).takeLast(2))
    }
}
