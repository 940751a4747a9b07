/*
 * Drives the shared OkHttp client against the test backend from AppRunner. The first test checks
 * the headers actually sent and that only some server errors are logged. The second checks that
 * DefaultSdkLogger.fetch returns its pooled connection once it succeeds. The backend's putDocument
 * and failNext set up each response before the request is made.
 */
package o

import com.infiniti.meetings.AppRunner
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppHttpClientTest {
    private fun get(path: String, accept: String? = null) = ServiceLocator.okHttpClient().newCall(
        Request.Builder().url(AppRunner.backend().url() + path).apply { accept?.let { header("Accept", it) } }.build()
    ).execute()

    /**
     * Counts every "Server error" line logged under the PrireRo tag so far, so the count only
     * grows within a test.
     */
    private fun serverErrorsLogged() = ShadowLog.getLogsForTag("PrireRo").count { it.msg == "Server error" }

    @Test
    fun requestsCarryJsonHeadersAndServerErrorsAreReported() {
        AppRunner.backend().putDocument("docs/page", """{"title":"Agenda"}""")
        // networkResponse.request holds the headers as they went over the wire, including those
        // added inside the client, not just the ones set here.
        val sent = get("docs/page", "text/plain").use { it.networkResponse!!.request }
        assertEquals("text/plain", sent.header("Accept"))
        assertEquals("application/json", sent.header("Content-Type"))
        assertTrue(sent.header("User-Agent")!!.startsWith("PrireRo/"))

        AppRunner.backend().failNext("api/v1/info", 503, 1)
        assertEquals(503, get("api/v1/info").use { it.code })
        // A 503 on api/v1/info logs no "Server error", while the 500 on docs/page below raises the
        // count from 0 to 1.
        assertEquals(0, serverErrorsLogged())
        AppRunner.backend().failNext("docs/page", 500, 1)
        assertEquals(500, get("docs/page").use { it.code })
        assertEquals(1, serverErrorsLogged())
    }

    @Test
    fun aFetchedScriptGivesItsConnectionBack() {
        AppRunner.backend().putDocument("scripts/login", """{"run":true}""")
        val pool = ServiceLocator.httpClient().connectionPool
        // Connections in use are the total minus the idle ones, so a response body left open would
        // raise this number.
        val inUse = { pool.connectionCount() - pool.idleConnectionCount() }
        val before = inUse()
        var fetched = false
        DefaultSdkLogger().fetch("scripts/login", object : SdkLogger.Listener {
            override fun onSuccess() { fetched = true }
            override fun onFailure() {}
        })
        AppRunner.waitUntil { fetched }
        assertTrue(fetched)
        // The count matches the one taken before the fetch, which holds only if the fetched
        // response has been closed.
        assertEquals(before, inUse())
    }
}
