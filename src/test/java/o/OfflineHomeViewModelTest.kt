/*
 * Builds OfflineHomeViewModel from ServiceLocator's dependencies and a fresh SavedStateHandle. It
 * watches the state flow around retry.
 */
package o

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The offline home's retry refreshes until the connection is checked (its rows: OfflineHomeScreenTest). */
@RunWith(RobolectricTestRunner::class)
class OfflineHomeViewModelTest {
    private fun viewModel() =
        OfflineHomeViewModel(ServiceLocator.mapper(), ServiceLocator.errorMethod(), ServiceLocator.errorSchema(), SavedStateHandle())

    @Test
    fun retryRefreshesUntilTheConnectionIsChecked() {
        val model = viewModel()
        assertTrue(model.state.value.navigationElements.isEmpty())

        model.retry()
        // refreshing must already be true when retry returns, before the main looper runs any
        // pending task.
        assertTrue(model.state.value.refreshing)

        // Advancing the main looper by two seconds runs the pending work, after which refreshing
        // must be false again.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(model.state.value.refreshing)
    }
}
