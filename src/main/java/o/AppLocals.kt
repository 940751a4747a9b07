package o

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.staticCompositionLocalOf

/** The localizer that the screens read their labels through. */
val LocalLocalizer = staticCompositionLocalOf { Localizer }

/** The app's colours, the material palette unless a screen provides the event's. */
val LocalAppColors = staticCompositionLocalOf<Colors> { lightColors() }
