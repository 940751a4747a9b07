/*
 * Seeds the preferences file of failed push token deletes with one pending url and runs
 * PushTokenRegistrar.refreshAll twice against the stub backend, counting DELETE requests.
 * refreshAndAwait waits for the count to reach a target, then pauses so the registrar can finish
 * handling the answer before the preferences are read.
 */
package o

import android.content.Context
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A push token whose delete the backend refused stays pending, and the next refresh deletes it. */
@RunWith(RobolectricTestRunner::class)
class PushTokenRetryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val deletes = context.getSharedPreferences("push_token_delete_failed_preferences", Context.MODE_PRIVATE)

    private fun refreshAndAwait(requests: () -> Int, count: Int) {
        PushTokenRegistrar.refreshAll()
        AppRunner.waitUntil { requests() >= count }
        // The request count rises when the backend receives the request, so this pause gives the
        // registrar time to rewrite the preferences.
        Thread.sleep(100)
    }

    @Test
    fun refusedDeleteIsKeptAndRetried() {
        val backend = AppRunner.backend()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).build()
        backend.putDocument("push/tok1", "{}")
        // Only the first DELETE answers 500, and the retry succeeds.
        backend.failNext("push/tok1", 500, 1)
        // The pending entry maps a key to the full url to delete.
        deletes.edit().putString("e1p1device", backend.url() + "push/tok1").apply()
        val sent = { backend.requests().count { it == "DELETE /push/tok1" } }

        refreshAndAwait(sent, 1)
        // After the refused delete, the entry is still there with the same url.
        assertEquals(backend.url() + "push/tok1", deletes.getString("e1p1device", null))

        refreshAndAwait(sent, 2)
        assertEquals(2, sent())
        // After the retry succeeds, the preferences file holds no entries at all.
        assertTrue(deletes.all.isEmpty())
    }
}
