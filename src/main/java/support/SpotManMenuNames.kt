/*
 * Maps the side menu's names onto its view model and o.SqlQuery's row composables with no logic of
 * its own. Each function passes its arguments through in order and returns the target's result.
 * The two aliases rename the scaffold state and o.SyncRowMarker.
 */
package support

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow
import o.SpotManMenuViewModel
import o.SqlQuery

// The names that the side menu's fragment (spotmanmenu/) calls its view model, snackbar and rows by.

/** The menu's scaffold state, whose snackbar host shows the sync notices. */
typealias SnackbarHolder = ScaffoldState

/** A sync notice; its key is a translation key. */
typealias SnackbarText = o.SyncRowMarker

/** The menu's view model actions: its nav doc is loaded into its rows; a pull to refresh forces a sync. */
object NavDocActions {
    fun loadNavDoc(viewModel: SpotManMenuViewModel, navDoc: EnumNavDoc) = viewModel.updateNav(navDoc)

    /**
     * The whole reload is onCooldown(true); any sync or refresh that follows happens inside the
     * view model.
     */
    fun reload(viewModel: SpotManMenuViewModel) = viewModel.onCooldown(true)
}

/** The side menu's rows (o/SqlQuery.kt): a last row draws no divider. */
object RowContent {
    @Composable
    fun headerRow(row: HeaderRow) = SqlQuery.SpotManHeaderRow(row)

    @Composable
    fun itemRow(row: ItemRow, lastRow: Boolean, disabled: Boolean, onItemClick: () -> Unit) =
        SqlQuery.SpotManMenuItemRow(row, lastRow, disabled, onItemClick)

    /**
     * onItemClick and openEventsFunction stay separate callbacks and reach SpotManNewProfileRow in
     * that order, after editable.
     */
    @Composable
    fun profileRow(row: ProfileRow, editable: Boolean, onItemClick: () -> Unit, openEventsFunction: () -> Unit) =
        SqlQuery.SpotManNewProfileRow(row, editable, onItemClick, openEventsFunction)

    /**
     * last goes through as given, in the same way lastRow does for item rows.
     */
    @Composable
    fun syncRow(row: SyncRow, last: Boolean, onClick: () -> Unit) = SqlQuery.SpotManSyncRow(row, last, onClick)
}
