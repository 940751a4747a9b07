/*
 * Draws a white back-arrow icon whose accessibility description is looked up through the given
 * translator under the "general.back" key.
 */
package o

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun StudioBackIcon(action: StudioTranslator) {
    Icon(
        Icons.Default.ArrowBack,
        contentDescription = action.translate("general.back"),
        tint = Color.White
    )
}
