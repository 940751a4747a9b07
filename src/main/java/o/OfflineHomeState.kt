/*
 * Immutable snapshot of the offline home view model's state, replaced through copy.
 */
package o

import com.prirero.android.spotmanmenu.rows.Row

data class OfflineHomeState(
   val refreshing: Boolean,
   val bannerUrl: String,
   val navigationElements: List<Row>,
)
