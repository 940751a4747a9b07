package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MenuRefreshJob(private val owner: OfflineHomeViewModel) : suspend (CoroutineScope) -> Unit {
   /**
    * Requests a refresh, waits two seconds and then clears the refreshing flag.
    */
   override suspend fun invoke(scope: CoroutineScope) {
      owner.errorSchema.checkConnection()
      delay(2000L)
      // Clears the flag only after the delay, even if the refresh finished sooner.
      owner.state.value = owner.state.value.copy(refreshing = false)
   }
}
