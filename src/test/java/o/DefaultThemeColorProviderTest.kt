/*
 * Calls DefaultThemeColorProvider.rowTextStyle with a row theme whose title entry sets a colour
 * and a size. It is called first with contrast mode off, then again after a contrast palette is
 * loaded into the shared helper. The After hook loads an empty JSON object into that helper, so
 * the palette loaded here doesn't carry into other tests.
 */
package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.fasterxml.jackson.databind.ObjectMapper
import com.infiniti.meetings.AppRunner
import com.prirero.android.helpers.ContrastModeColor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The side menu rows' text style: the row theme's font colour and size, and the contrast palette's colour in contrast mode. */
@RunWith(RobolectricTestRunner::class)
class DefaultThemeColorProviderTest {
    @After
    fun tearDown() {
        ContrastModeProvider.getContrastModeHelper().load(ObjectMapper().createObjectNode())
    }

    @Test
    fun rowTextStyleTakesTheThemeFontUnlessContrastModeIsOn() {
        AppRunner.launch(null)
        // font_size is the string "20", which the style turns into 20.sp; #FF0000 parses to
        // Color.Red.
        val rowTheme = ObjectMapper().readTree("""{"title": {"font_color": "#FF0000", "font_size": "20"}}""")

        val style = DefaultThemeColorProvider().rowTextStyle("title", rowTheme, ContrastModeColor.Foreground2)
        assertEquals(Color.Red, style.color)
        assertEquals(20.sp, style.fontSize)

        // Once appearance and foregroundColor2 are loaded, Foreground2 picks #00FF00, which is
        // Color.Green, over the theme's red.
        ContrastModeProvider.getContrastModeHelper().load(ObjectMapper().readTree("""{"appearance": "dark", "foregroundColor2": "#00FF00"}"""))
        assertEquals(Color.Green, DefaultThemeColorProvider().rowTextStyle("title", rowTheme, ContrastModeColor.Foreground2).color)
    }
}
