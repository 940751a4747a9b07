/*
 * Loads activation info through ActivationDataModel against the test backend, first online and
 * then offline, and posts the public login form. Each test launches the app and then swaps
 * ServiceLocator.database for a fresh in-memory Room database, so whatever the online load stores
 * lasts only for that test. The result extension observes a LiveData, ignores Loading, and pumps
 * the main looper until a final result arrives.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import androidx.room.Room
import app.ApiClient
import app.AppConfig
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.result.NetworkResult
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The activation pages' info comes from the backend for the app's brand and stays for an offline start. */
@RunWith(RobolectricTestRunner::class)
class ActivationInfoLoadTest {

    private fun <T> LiveData<out NetworkResult<T>>.result(): NetworkResult<T> {
        var result: NetworkResult<T>? = null
        // The loop breaks at the first idle round after a non-Loading value is seen.
        observeForever { if (it !is NetworkResult.Loading) result = it }
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (result != null) break
            Thread.sleep(10)
        }
        // If only Loading came within 300 rounds of 10 ms, result!! throws and the test fails.
        return result!!
    }

    @Test
    fun loadsTheBrandsInfoAndKeepsItForOffline() {
        AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        // The document is keyed by the configured brand id, and its public_app_init_url points
        // back at the same backend's public path.
        AppRunner.backend().putDocument("activation/info/" + AppConfig.getInstance().brandId(),
            """{"public_app":true,"public_app_init_url":"${AppRunner.backend().url()}public","pages":[{"type":"standard"}]}""")
        val model = ActivationDataModel(ApiClient())

        assertEquals("standard", model.loadActivationInfoOnline().result().let { (it as NetworkResult.Success).data }.pages[0].type)
        // public_app true in the document is what sets canActivateWithPublicApp once the online
        // load has finished.
        assertTrue(model.canActivateWithPublicApp.value)
        // A second model with its own ApiClient reads offline, so the page type has to come from
        // what the online load stored in the database.
        assertEquals("standard", ActivationDataModel(ApiClient()).loadActivationInfoOffline().result().let { (it as NetworkResult.Success).data }.pages[0].type)
    }

    /** The public login form is posted to the page's endpoint; its response's parser starts with a hidden lookup (DsPublicLoginExtraParser.kt:38). */
    @Test
    fun publicLoginPostsTheFormThenStopsAtTheHiddenParser() {
        AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        // The endpoint answers with a body whose url field is empty.
        AppRunner.backend().putDocument("public/login", """{"url":""}""")
        val result = ActivationDataModel(ApiClient()).activateViaPublicLogin("public/login", "brand", mapOf("email" to "a@b.c")).result()

        assertTrue(AppRunner.backend().requests().contains("POST /public/login"))
        // HTTP 200 yet an Error result: the request went through, and the failure comes from
        // handling its body.
        assertEquals(200, (result as NetworkResult.Error).httpCode)
        assertEquals(RuntimeException::class.java, result.exception.javaClass) // the hidden lookup's failure, rethrown bare
    }
}
