package o

import androidx.lifecycle.SavedStateHandle
import app.EventHolder
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The offline home shows the event's banner, its tab bar items and the menu items that work offline; retry refreshes. */
@RunWith(RobolectricTestRunner::class)
class OfflineHomeViewModelTest {
    private fun viewModel() =
        OfflineHomeViewModel(ServiceLocator.mapper(), ServiceLocator.errorMethod(), ServiceLocator.errorSchema(), SavedStateHandle())

    @After
    fun tearDown() {
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun theEventsOfflineRowsFollowItsTabBar() {
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1").apply {
            offlineBannerUrl = "https://cdn.test/banner.png"
            menuItems = mapOf("items" to listOf(
                mapOf("type" to "header", "title" to "Menu", "id" to "h"),
                mapOf("type" to "item", "title" to "Agenda", "id" to "a", "available_offline" to true),
                mapOf("type" to "item", "title" to "Chat", "id" to "c", "available_offline" to false),
            ))
            bottomBarItems = mapOf("items" to listOf(
                mapOf("type" to "tab_bar_item", "title" to "Home", "id" to "t", "actions" to listOf<Any>()),
            ))
        }

        val state = viewModel().state.value

        assertEquals("https://cdn.test/banner.png", state.bannerUrl)
        assertEquals(listOf("Home", "Agenda"), state.navigationElements.map {
            (it as? TabBarItemRow)?.title ?: (it as ItemRow).title
        })
    }

    @Test
    fun retryRefreshesUntilTheConnectionIsChecked() {
        val model = viewModel()
        assertTrue(model.state.value.navigationElements.isEmpty())

        model.retry()
        assertTrue(model.state.value.refreshing)

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(model.state.value.refreshing)
    }
}
