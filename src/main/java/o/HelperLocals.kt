package o

import androidx.compose.runtime.staticCompositionLocalOf
import app.EventHolder
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper

/** The theme helpers and the event the user is in, as the Compose screens read them. */
val LocalThemeHelper = staticCompositionLocalOf { ThemeHelper.getOrCreate() }

val LocalContrastModeHelper = staticCompositionLocalOf { ContrastModeProvider.getContrastModeHelper() }

val LocalSessionInfo = staticCompositionLocalOf { EventHolder.getInstance() }

/** The localizer that the offline home's scaffold hands its title bar and content. */
val LocalScreenEnvironment = LocalLocalizer

/** The screen's nav theme node (the side menu's nav), in which its rows look up their theme. */
val LocalThemeNode = staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }

/** The rows' colours and text styles, resolved from their theme nodes. */
val LocalThemeStyleResolver = staticCompositionLocalOf { DefaultThemeColorProvider() }
