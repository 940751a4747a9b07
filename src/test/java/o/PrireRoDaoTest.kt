/*
 * Checks the app database's data-access object against an in-memory Room instance that is built
 * before each test and closed after it, so no rows carry over between tests. Cached responses must
 * be found only under their full key, the observed flow must follow the stored row, and a
 * callback's create hook must run.
 */
package o

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrireRoDaoTest {
    private lateinit var db: PrireRoDB

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
    }

    @After
    fun close() = db.close()

    @Test
    fun cachedResponseIsFoundOnlyUnderItsEndpointParamsAndEvent() = runBlocking {
        val dao = db.appDao()
        dao.insertResponse(CachedResponse("nav/home", "e1-p1", 7, "{\"a\":1}"))
        dao.insertResponse(CachedResponse("nav/home", "e1-p1", 7, "{\"a\":2}"))

        // getResponse takes the event number before the parameter string, the reverse of the
        // constructor's order, so 7 and "e1-p1" here match the two inserts above. The second body
        // is expected because both inserts used the same key.
        assertEquals("{\"a\":2}", dao.getResponse("nav/home", 7, "e1-p1")!!.responseJson)
        assertNull(dao.getResponse("nav/home", 8, "e1-p1"))
        assertNull(dao.getResponse("nav/home", 7, "e2-p2"))
    }

    @Test
    fun observedResponseFollowsTheStoredEntry() = runBlocking {
        val dao = db.appDao()
        val entry = dao.observeResponse("nav/home", 7, "e1-p1")
        assertNull(entry.first())

        dao.insertResponse(CachedResponse("nav/home", "e1-p1", 7, "[]"))
        // Each first() starts a new collection, so this one sees the row inserted after the
        // earlier null emission.
        assertEquals("[]", entry.first()!!.responseJson)
    }

    @Test
    fun aNewDatabaseRunsItsCallbacksCreateHook() {
        var created = false
        val fresh = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) { created = true }
            }).build()
        // Room opens the file only when first used, so asking for the writable database is what
        // creates it and fires onCreate before close.
        fresh.openHelper.writableDatabase
        fresh.close()
        assertTrue(created)
    }
}
