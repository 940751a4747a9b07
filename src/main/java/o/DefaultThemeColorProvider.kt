/*
 * Turns the current theme JSON and the contrast-mode state into Compose colors and text styles for
 * the navigation bar and menu rows. Navigation bar colors come from the theme's navigation_bar
 * node unless a contrast appearance is active, in which case the contrast palette wins. Row colors
 * and styles are looked up through Themer in a colors node the caller passes in. Each result
 * starts as an ARGB int and is packed into a Compose color by shifting.
 */
package o

import android.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.text.TextStyle as ComposerCompositionScope
import androidx.compose.ui.unit.TextUnit as TextSizeUnit
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

class DefaultThemeColorProvider {
    /**
     * Both helpers are captured once at construction, but currentTheme and appearance are read on
     * every call, so results follow later changes those helpers report.
     */
    private val themeHelper: ThemeHelper = ThemeHelper.getOrCreate()
    private val contrastModeHelper: ContrastModeHelper = ContrastModeProvider.getContrastModeHelper()

    // In contrast mode the navigation bar colors come from the contrast palette instead of the theme.
    private fun navigationBarForegroundColor(): ColorValue {
        // Jackson's path never returns null, so a theme without navigation_bar or title still
        // reaches parseColor instead of throwing here.
        val navigationBar = themeHelper.currentTheme.default.path("navigation_bar")
        val foregroundColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.colorFor(ContrastModeColor.Primary, Color.BLACK)
        } else {
            themeHelper.parseColor(navigationBar.path("title").path("font_color").asText(), Color.WHITE)
        }
        // The ARGB int goes into the upper 32 bits of the color value.
        return ColorValue(foregroundColor.toULong() shl 32)
    }

    fun titleColor(): ColorValue {
        return navigationBarForegroundColor()
    }

    /**
     * Icons share the title's color, so both follow the same contrast rule.
     */
    fun iconColor(): ColorValue {
        return navigationBarForegroundColor()
    }

    fun rowTextStyle(
        originalRowColor: String,
        colors: JsonNode,
        specificContrastMode: ContrastModeColor
    ): ComposerCompositionScope {
        val rowTheme = Themer.selectNode(originalRowColor, colors)
        val fontSize = Themer.fontSizeOf(rowTheme)
        val size = if (fontSize != null) {
            fontSize.toFloat().sp
        } else {
            // Unspecified lets the text inherit its size when the theme gives the row no font
            // size.
            TextSizeUnit.Unspecified
        }
        val fontColor: Int = Themer.fontColorOf(rowTheme, specificContrastMode)
        // toULong sign-extends negative ARGB ints, e.g. opaque black -16777216 becomes
        // 0xFFFFFFFFFF000000, but the shift drops those extra bits, leaving 0xFF00000000000000.
        val color = ColorValue(fontColor.toULong() shl 32)
        return ComposerCompositionScope(color, size)
    }

    fun rowColor(
        colors: JsonNode,
        rowColor: String,
        specificContrastMode: ContrastModeColor
    ): ColorValue {
        val argb: Int = Themer.backgroundColorOrDefault(rowColor, colors, specificContrastMode)
        return ColorValue(argb.toULong() shl 32)
    }

    fun color(
        colorKey: String,
        colors: JsonNode
    ): ColorValue {
        val argb: Int = Themer.backgroundColorOrNone(colorKey, colors, null)
        return ColorValue(argb.toULong() shl 32)
    }

    fun optionalColor(
        colors: JsonNode,
        colorKey: String
    ): ColorValue? {
        return Themer.iconsColorOrNull(colorKey, colors)
            ?.let { argb ->
                ColorValue(argb.toInt().toULong() shl 32)
            }
    }

    fun contrastAdjustedColor(
        colorIn: ColorValue,
        specificContrastMode: ContrastModeColor,
        isNightMode: Boolean
    ): ColorValue {
        // && binds tighter than ||: in day mode any non-Default appearance swaps in the contrast
        // color, while at night only Dark does; e.g. a non-Default, non-Dark appearance at night
        // returns colorIn unchanged.
        return if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
            && !isNightMode
            || contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
            && isNightMode
        ) {
            ColorValue(contrastModeHelper.colorFor(specificContrastMode).toULong() shl 32)
        } else {
            colorIn
        }
    }

    fun isContrastModeEnabled(): Boolean =
        contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

    fun navigationBarBackgroundColor(): ColorValue {
        val navigationBar = themeHelper.currentTheme.default.path("navigation_bar")
        val backgroundColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.WHITE)
        } else {
            themeHelper.parseColor(navigationBar.path("background_color").asText(), Color.WHITE)
        }
        return ColorValue(backgroundColor.toULong() shl 32)
    }
}
