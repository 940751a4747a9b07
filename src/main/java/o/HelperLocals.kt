package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import app.EventHolder
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper

/** The theme helpers and the event the user is in, as the Compose screens read them. */
val LocalThemeHelper = staticCompositionLocalOf { ThemeHelper.getOrCreate() }

val LocalContrastModeHelper = staticCompositionLocalOf { ContrastModeProvider.getContrastModeHelper() }

val LocalSessionInfo = staticCompositionLocalOf { EventHolder.getInstance() }

/** The screen's configuration (its size in dp), which the offline home sizes its banner by. */
val LocalScreenEnvironment = LocalConfiguration

/** The screen's nav theme node (the side menu's nav), in which its rows look up their theme. */
val LocalThemeNode = staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }

/** The rows' colours and text styles, resolved from their theme nodes. */
val LocalThemeStyleResolver = staticCompositionLocalOf { DefaultThemeColorProvider() }
