/*
 * Draws a Material top app bar whose default background color, content color and back-button label
 * come from the app color and localizer composition locals. rememberToolbarState reads them once
 * and keeps the result. Callers can override the title and content colors and supply trailing
 * actions. The back arrow appears only when onNavigationClick is non-null.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun PrireRoTopAppBar(
    title: String = "",
    titleColor: Color? = null,
    navigationColor: Color? = null,
    onNavigationClick: (() -> Unit)? = null,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    // Read before building the bar, so the same remembered colors and label serve the background,
    // the content color and the icon description.
    val toolbarState = rememberToolbarState()
    // navigationColor replaces the content color for the whole bar, not only the navigation icon;
    // a null titleColor passes Color.Unspecified, so Text falls back to its style or the
    // surrounding content color.
    TopAppBar(
        title = {
            Text(title, color = titleColor ?: Color.Unspecified)
        },
        navigationIcon = onNavigationClick?.let { onClick ->
            @Composable {
                // The icon's content description is the localized back label from the remembered
                // state.
                IconButton(onClick = onClick) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = toolbarState.backLabel,
                    )
                }
            }
        },
        actions = actions,
        backgroundColor = toolbarState.backgroundColor,
        contentColor = navigationColor ?: toolbarState.contentColor,
        elevation = elevation,
    )
}

/**
 * Holds the fallback values for the bar; callers can override only the content color, never the
 * background.
 */
private data class ToolbarState(
    val backgroundColor: Color,
    val contentColor: Color,
    val backLabel: String,
)

// Default bar colors and back-button label, taken from the current theme and localizer
@Composable
private fun rememberToolbarState(): ToolbarState {
    val localizer = LocalLocalizer.current
    val colors = LocalAppColors.current
    /**
     * remember has no keys, so later changes to LocalAppColors or LocalLocalizer do not update the
     * colors or the label in this composition.
     */
    return remember {
        ToolbarState(colors.primary, colors.onPrimary, localizer.localize("general.back"))
    }
}
