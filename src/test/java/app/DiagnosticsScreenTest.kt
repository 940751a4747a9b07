/*
 * Composes the diagnostics section card directly in a Compose view and opens the activity's
 * latest-app destination, both under Robolectric. A fake LoadingTimeTracker backs a real
 * DiagnosticsViewModel and records every updateSetting call in changes, so the toggle test can
 * read the value the card passed on. The card is added to the launched app's content, and the main
 * looper is idled before its texts and semantics tree are read.
 */
package app

import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.infiniti.meetings.AppRunner
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableStateFlow
import o.DiagnosticsSection
import o.DiagnosticsViewModel
import o.LoadingTimeTracker
import o.SettingsRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The diagnostics screen's section card (its content; onCreate stops at its hidden checks), a toggle row's change and the latest-app link. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsScreenTest {
    /**
     * Each (key, value) the fake receives, in call order. The toggle test expects exactly one
     * entry.
     */
    private val changes = mutableListOf<Pair<DiagnosticsKey, Any>>()
    /**
     * Holds one read-only data row and one unchecked checkable row. The checkable row should be
     * the only clickable node, and its false is what a click should flip to true.
     */
    private val section = DiagnosticsSection("App", listOf(
        SettingsRow.DataRow(DiagnosticsKey.AppVersion, "Version", "7.1"),
        SettingsRow.CheckableRow(DiagnosticsKey.EnableDebugging, "Debugging", false)))
    /**
     * pages holds only this section and loadItems does nothing, so nothing reloads or replaces the
     * section while the card is shown.
     */
    private val settings = object : LoadingTimeTracker {
        override val pages = MutableStateFlow(listOf(section))
        override fun updateSetting(key: DiagnosticsKey, value: Any) = changes.add(key to value)
        override fun loadItems() {}
    }

    @Test
    fun sectionShowsItsRowsAndATogglePassesItsNewValue() {
        val app = AppRunner.launch(null)
        // get() returns the activity without running its lifecycle, so only its methods are used
        // here.
        val diagnostics = Robolectric.buildActivity(DiagnosticsActivity::class.java).get()
        val model = DiagnosticsViewModel(settings)
        val card = ComposeView(app).apply {
            setContent { diagnostics.DiagnosticsSectionView(section, model, currentComposer, 0) }
        }
        app.addContentView(card, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Runs the pending composition and layout so the texts and semantics exist before they are
        // read.
        ShadowLooper.idleMainLooper()

        assertTrue(AppRunner.visibleTexts(app).containsAll(listOf("App", "Version", "7.1", "Debugging")))
        // The ComposeView's first child is the Compose root that owns the semantics. The unmerged
        // tree keeps each row's click action on its own node.
        val root = (card.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        // single() fails if the data row is clickable too or the toggle is missing. The click goes
        // through the row's own handler.
        clickables(root).single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(DiagnosticsKey.EnableDebugging to true), changes)
    }

    @Test
    fun latestAppOpensTheInstallPageOverHttps() {
        AppRunner.launch(null)
        val diagnostics = Robolectric.buildActivity(DiagnosticsActivity::class.java).get()
        // The Intent is only recorded by Robolectric, so the assertion reads its URI scheme
        // without anything being started.
        DiagnosticsActivity.openDestination(diagnostics, Destination.LatestApp)
        assertEquals("https", shadowOf(diagnostics).nextStartedActivity.data!!.scheme)
    }

    /**
     * Depth-first: children come before the node itself, which is kept only if it has a click
     * action and is not disabled.
     */
    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        node.children.flatMap { clickables(it) } + listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config })
}
