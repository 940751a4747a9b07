/*
 * Forwards Compose's tracing and derivedStateOf, gives the bottom bar its event emitter, and draws
 * the side menu's rows through two composables named by string in o.SqlQuery. Which RowContent
 * overload runs is chosen at compile time from the row's static type, so ItemRow and TabBarItemRow
 * go to different composables.
 */
package o

import androidx.compose.runtime.derivedStateOf
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow

// The names that the offline home's lowered rows call Compose and the side menu's rows by.

typealias HostView = android.view.View
typealias RowsSource = OfflineHomeState
typealias ComposableBlock = SaveableStateSaver

fun isTraceInProgress() = androidx.compose.runtime.isTraceInProgress()

/**
 * Compiled composables call this only after isTraceInProgress returns true, so that no trace event
 * is started when no trace is running.
 */
fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
    androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)

fun <T> deriveState(calculation: () -> T) = derivedStateOf(calculation)

/** The log events that the bottom bar answers (a tab bar row's title selects that tab). */
object LogEvents {
    fun emitter(): DevLogger = AppComponents.offlineEvents()
}

/**
 * Both handles are created once, when this file's top-level properties are first initialized.
 */
private val menuItemRow = LoweredComposable("o.SqlQuery", "SpotManMenuItemRow")
private val tabBarItemRow = LoweredComposable("o.SqlQuery", "SpotManTabBarItemRow")

/** The side menu's item row. */
fun RowContent(row: ItemRow, hideDivider: Boolean, disabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    // The six arguments go on in order: the row, the divider and disabled flags, the click
    // handler, the composer and the changed mask.
    menuItemRow(row, hideDivider, disabled, onClick, composer, changed)
}

/** The side menu's tab bar item row. */
fun RowContent(row: TabBarItemRow, hideDivider: Boolean, disabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    tabBarItemRow(row, hideDivider, disabled, onClick, composer, changed)
}
