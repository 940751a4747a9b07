/*
 * Compose helpers for the session screens. ThemeColors reads the Themer's colours on every access,
 * and resolveColor lets a set contrast mode swap a light colour for its slot's colour.
 * LocalThemeColors hands one instance to composables. TopBar draws a 4dp shadow strip, and
 * FormattedText renders HTML as styled text.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import o.ContrastModeProvider

/** The event's colours as the Compose screens read them, with the contrast mode's colours over the light ones. */
class ThemeColors(private val contrast: ContrastModeHelper) {
    /**
     * Getters rather than stored values, so a theme change shows the next time a colour is read.
     */
    val primaryColor: Color get() = Color(Themer.getColorPrimary())
    val secondaryColor: Color get() = Color(Themer.getAccentColor())
    /**
     * Only the Dark appearance counts as dark; every other appearance counts as light.
     */
    val isDark: Boolean get() = contrast.appearance == ContrastModeHelper.Appearance.Dark

    /** [light] unless a contrast mode is set and [themed]: then the mode's colour for [slot]. */
    fun resolveColor(light: Color, slot: ContrastModeColor, themed: Boolean): Color =
        if (themed && contrast.hasAppearance) Color(contrast.colorFor(slot, light.toArgb())) else light
}

/**
 * The default is built on the first read when no provider is present; with
 * staticCompositionLocalOf, providing a new value recomposes the whole subtree, not only its
 * readers.
 */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors(ContrastModeProvider.getContrastModeHelper()) }

/** The shadow under the screen's top bar. */
@Composable
fun TopBar() {
    // The gradient runs from black at 0x33 alpha, about 20 percent, at the top down to transparent
    // at the bottom.
    Box(Modifier.fillMaxWidth().height(4.dp).background(Brush.verticalGradient(listOf(Color(0x33000000), Color.Transparent))))
}

/** Text given as HTML, shown with its formatting. */
@Composable
fun FormattedText(text: String, color: Color, fontSize: TextUnit) {
    // fromHtml turns the markup into styled spans such as bold and links, while plain text passes
    // through unchanged.
    Text(text = AnnotatedString.fromHtml(text), color = color, fontSize = fontSize)
}
