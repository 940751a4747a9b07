/*
 * Holds the offline home screen's state and fills it once, at creation, from the current event.
 * The init coroutine reads the banner URL and the parsed rows. It keeps the bottom-bar tab items,
 * plus only those menu item rows that the filter accepts. It then publishes everything in a single
 * copy, so observers never see a partial update.
 */
package o

import android.os.Bundle
import com.prirero.android.offline.OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x2
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import kotlinx.coroutines.launch

class OfflineHomeViewModel(
   internal val mapper: EventProvider,
   internal val errorMethod: ItemRowFilter,
   internal val errorSchema: RefreshRequester,
   savedState: SavedStateBundle
) : BaseViewModel() {
   private val _state =
      StateHolders.newState(OfflineHomeState(refreshing = false, bannerUrl = "", navigationElements = listOf()), null)
   val state: ChildMeasurer<OfflineHomeState> get() = _state

   init {
      StateHolders.scopeOf(this).launch {
         // Without an initialized event, the state keeps its empty defaults.
         val event = mapper.takeIf { it.isEventInitialized() }?.event ?: return@launch

         val menuRows = BindArgsCollector.menuRows(mapper)
            ?.filterIsInstance<ItemRow>()
            ?.filter(errorMethod::accepts)
            ?: emptyList()
         val bottomBarRows = BindArgsCollector.bottomBarRows(mapper)
            ?.filterIsInstance<TabBarItemRow>()
            ?: emptyList()

         _state.value = _state.value.copy(
            bannerUrl = event.offlineBannerUrl,
            navigationElements = ArrayList<Row>().apply {
               addAll(bottomBarRows)
               addAll(menuRows)
            },
         )
      }
   }

   /** The retry click: marks the screen refreshing and runs the refresh (MenuRefreshJob), which clears the mark when done. */
   fun retry() = OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x2(this).invoke()

   /**
    * Builds the model from the service locator's dependencies and the saved-state handle. The cast
    * assumes modelClass is this class.
    */
   class Factory(savedStateParams: SavedStateParams, defaultArgs: Bundle?) : SavedStateFactoryBase(savedStateParams, defaultArgs) {
      override fun <T : BaseViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateBundle): T {
         return OfflineHomeViewModel(
            ServiceLocator.mapper(),
            ServiceLocator.errorMethod(),
            ServiceLocator.errorSchema(),
            handle
         ) as T
      }
   }
}
