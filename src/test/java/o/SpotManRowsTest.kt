/*
 * Composes the side menu's profile, header, item and sync rows from SqlQuery in a ComposeView
 * added to a launched activity. It then checks the visible texts in order and invokes clicks
 * through the semantics tree. Localizer translations are set before composing. Each row's lambda
 * appends a tag to clicks, recording which invocations reached a callback.
 */
package o

import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.infiniti.meetings.AppRunner
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The side menu's rows (o/SqlQuery.kt): profile header, section header, item rows with a badge, the sync row; clicks reach enabled rows only. */
@RunWith(RobolectricTestRunner::class)
class SpotManRowsTest {
    @Test
    fun sideMenuRowsShowTheirTextsAndOnlyEnabledRowsRunTheirClicks() {
        val activity = AppRunner.launch(null)
        Localizer.translations.setTranslations(mapOf(
            "sync" to mapOf("last_update" to mapOf("en" to "Updated")),
            "section_title" to mapOf("other_events" to mapOf("en" to "Other events")),
        ))
        val clicks = mutableListOf<String>()
        val menu = ComposeView(activity).apply {
            setContent {
                Column {
                    // The expected texts put "AL", the initials of the profile name, right after
                    // the profile's own texts.
                    SqlQuery.SpotManNewProfileRow(ProfileRow("Ada Lovelace", null, "Speaker", null, false, null, "p", null), true, { clicks += "profile" }, { clicks += "events" })
                    SqlQuery.SpotManHeaderRow(HeaderRow("Event", "h"))
                    SqlQuery.SpotManMenuItemRow(ItemRow("Agenda", null, null, "a", null, badge = "3"), false, false) { clicks += "agenda" }
                    // Chat differs from Agenda only in its two flags and its badge. The expected
                    // texts leave out its "0" while Agenda's "3" shows, and the expected clicks
                    // leave out "chat".
                    SqlQuery.SpotManMenuItemRow(ItemRow("Chat", null, null, "c", null, badge = "0"), true, true) { clicks += "chat" }
                    // The time "12:30" is expected as "Updated 12:30": the last_update translation
                    // joined to the time.
                    SqlQuery.SpotManSyncRow(SyncRow("Sync", null, "12:30", "s"), true) { clicks += "sync" }
                }
            }
        }
        activity.addContentView(menu, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ShadowLooper.idleMainLooper()

        val texts = AppRunner.visibleTexts(activity)
        assertEquals(listOf("Ada Lovelace", "Speaker", "Other events", "AL", "Event", "Agenda", "3", "Chat", "Sync", "Updated 12:30"),
            texts.subList(texts.indexOf("Ada Lovelace"), texts.size))
        val root = (menu.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        // This order gives agenda, nothing for Chat, then sync. "Other events" gives events rather
        // than profile, because clickableAround picks the innermost clickable node, not the
        // enclosing profile row.
        listOf("Agenda", "Chat", "Sync", "Other events", "Ada Lovelace").forEach { clickableAround(root, it)!!.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(listOf("agenda", "sync", "events", "profile"), clicks)
    }

    /** The nearest clickable node that holds the text. */
    private fun clickableAround(node: SemanticsNode, text: String): SemanticsNode? {
        // Children are searched first, so the deepest clickable match wins.
        val inChild = node.children.firstNotNullOfOrNull { clickableAround(it, text) }
        if (inChild != null) return inChild
        // In the unmerged tree a clickable node often carries its text on a child Text node, so a
        // direct child's text counts too.
        val holds = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        return node.takeIf { holds && SemanticsActions.OnClick in it.config }
    }
}
