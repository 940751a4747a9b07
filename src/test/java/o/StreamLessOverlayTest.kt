package o

import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StreamLessOverlayTest {
    @Test
    fun streamLessTopBarShowsTheStreamAndItsBackButtonCallsBack() {
        val activity = AppRunner.launch(null)
        Localizer.translations.setTranslations(mapOf("general" to mapOf("back" to mapOf("en" to "Zurück"))))
        var backs = 0
        val bar = ComposeView(activity).apply {
            setContent { StreamLessOverlay("Keynote", { backs++ }, 0, currentComposer, 0) }
        }
        activity.addContentView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Zurück", "Keynote"), AppRunner.visibleTexts(activity).takeLast(2))
        val root = (bar.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        clickables(root).single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, backs)
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        node.children.flatMap { clickables(it) } + listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config })
}
