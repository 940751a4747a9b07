/*
 * Exercises the sync view model directly, building it with the arguments the sync screen would
 * get, and reads the last sync event it emits. The sync helper launches the app, installs the
 * device key store stub and an in-memory database, then polls the main looper until an error
 * arrives or 300 rounds pass. Tests check the error code for a malformed code and for an unknown
 * one, and the loading state for a known code served by the test backend.
 */
package com.prirero.android.fragments.sync

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.EventLoadingSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.stubs.DeviceKeyStore
import o.DatadogRumContext
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The sync screen's view model activates the event of a code, as the screen's arguments give it (the screen's
 * splash asks the GPU for its texture size, which the host lacks): a refused code ends in an error with its code.
 */
@RunWith(RobolectricTestRunner::class)
class SyncViewModelTest {

    /**
     * Returns the last event seen. That is the ErrorSync if one arrived, otherwise whatever was
     * emitted last, or null if nothing was.
     */
    private fun sync(code: String): SyncEvent? {
        AppRunner.launch(null)
        DeviceKeyStore.install()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        // createDirections builds the same arguments bundle the screen receives, so the view model
        // sees the code as it would on screen.
        val arguments = SyncFragment.createDirections(code, SyncParams.INSTANCE, null).arguments
        // A fresh ViewModelStore gives each call its own model, and the factory passes the
        // arguments in.
        val model = ViewModelProvider(ViewModelStore(), DatadogRumContext.Factory(arguments))[DatadogRumContext::class.java]
        var last: SyncEvent? = null
        // observeForever needs no lifecycle owner. Each emission overwrites last, so only the
        // latest event is kept.
        model.syncEvents().observeForever { last = it }
        // Each round idles the main looper and sleeps 10 ms, for up to about 3 seconds of real
        // time. The loop stops early only on an error, never on a loading event.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (last is ErrorSync) break
            Thread.sleep(10)
        }
        return last
    }

    @Test
    fun aCodeOfFourCharactersIsRefused() {
        // A four-character code is expected to end in error code 1100 with the invalid activation
        // code translation key.
        val error = sync("AB12") as ErrorSync
        assertEquals(1100, error.errorCode)
        assertEquals("instantiation.invalid_activation_code", error.translationKey)
    }

    @Test
    fun aCodeTheBackendDoesNotKnowEndsInItsError() {
        val error = sync("ZZZ999") as ErrorSync
        // The request log shows the code was looked up at the backend before ending in the error
        // checked below.
        assertTrue(AppRunner.backend().requests().contains("GET /api/v1/shortcodes/ZZZ999"))
        assertEquals(1154, error.errorCode)
    }

    /** A known code is resolved to its event's node; the event's URL is then built by a hidden class (DatadogPluginConfig.kt:244). */
    @Test
    fun aKnownCodeIsResolvedThenStopsAtTheHiddenEventUrl() {
        // The stored shortcode document names the backend itself as the node and e5 as the event,
        // so the lookup succeeds.
        AppRunner.backend().putDocument("api/v1/shortcodes/ABC123", """{"node_url":"${AppRunner.backend().url()}","eid":"e5"}""")
        // With no error, the loop runs all 300 rounds and the last event is the loading one.
        assertTrue(sync("ABC123") is EventLoadingSync)
        assertTrue(AppRunner.backend().requests().contains("GET /api/v1/shortcodes/ABC123"))
    }
}
