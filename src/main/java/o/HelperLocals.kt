/*
 * Exposes the composition locals the Compose screens read. The theme and contrast helpers and the
 * nav theme node come from NetworkInfo.Connectivity; a session-info local defaults to
 * EventHolder's instance; a theme style resolver defaults to a new DefaultThemeColorProvider.
 * SupplierWrapper builds further static locals from a factory.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.EventHolder

/** The theme helpers (held in o.NetworkInfo) and the event the user is in, as the Compose screens read them. */
val LocalThemeHelper = NetworkInfo.Connectivity.theme

val LocalContrastModeHelper = NetworkInfo.Connectivity.contrastMode

/**
 * The default is fetched from EventHolder.getInstance() only when a reader finds no provided
 * value.
 */
val LocalSessionInfo = staticCompositionLocalOf { EventHolder.getInstance() }

/** The localizer that the offline home's scaffold hands its title bar and content. */
val LocalScreenEnvironment = LocalLocalizer

/** The screen's nav theme node (the side menu's nav), in which its rows look up their theme. */
val LocalThemeNode = NetworkInfo.Connectivity.missingJsonNode

/** The rows' colours and text styles, resolved from their theme nodes. */
val LocalThemeStyleResolver = staticCompositionLocalOf { DefaultThemeColorProvider() }

/** A composition local, as o.NetworkInfo holds the helpers' locals, and its making with a default factory. */
typealias WrapperSupplier<T> = ProvidableCompositionLocal<T>

/**
 * Being static, a change to a provided value recomposes the whole provided subtree rather than
 * only its readers.
 */
fun <T> SupplierWrapper(defaultFactory: kotlin.jvm.functions.Function0<T>): WrapperSupplier<T> =
    staticCompositionLocalOf { defaultFactory.invoke() }

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
