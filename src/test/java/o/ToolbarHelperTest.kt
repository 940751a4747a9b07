/*
 * Parses a nav doc with a templated button, a 12-wide space and a two-element segmented control,
 * then writes them into a ToolbarLayout with label set to Save. The button ends up as child 0 and
 * the control as child 1, with the space counted in spaces.
 */
package o

import android.view.View
import android.widget.Button
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A nav doc's toolbar items: a button rendered from its template runs its tap target; a segment click selects it. */
@RunWith(RobolectricTestRunner::class)
class ToolbarHelperTest {
    @Test
    fun toolbarItemsRenderAndRunTheirTargets() {
        val activity = AppRunner.launch(null)
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "n1", "navtype": "toolbar_nav", "toolbar": [
            {"type": "button", "title": "{{label}}", "on": [{"type": "tap", "target": "prirero://showloadingindicator"}]},
            {"type": "space", "width": 12},
            {"type": "segmented_control", "elements": [{"title": "Day"}, {"title": "Week"}]}]}""", NavDoc::class.java)
        val toolbar = ToolbarLayout(activity)
        // RenderValues fills {{label}}, which gives the button the text Save.
        ToolbarHelper.write(doc, RenderValues(mapOf("label" to "Save")), toolbar, AppRunner.currentScreen(activity)!!)

        assertEquals(1, toolbar.spaces.size)
        val control = toolbar.getChildAt(1) as SegmentedControl
        // The first segment starts selected. Clicking the second moves the selection, so exactly
        // one stays selected.
        assertTrue(control.segments[0].isSelected)
        control.segments[1].performClick()
        assertEquals(listOf(false, true), control.segments.map { it.isSelected })

        val button = toolbar.getChildAt(0).findViewById<Button>(R.id.button)!!
        assertEquals("Save", button.text.toString())
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading_indicator)!!.visibility)
    }
}
