/*
 * The concrete Room database. It builds the SQLite open helper, registers five tables with the
 * invalidation tracker, wipes those tables in clearAllTables, and serves one DAO. The companion
 * functions expose mCallbacks, mDatabase and internalInitInvalidationTracker as static calls that
 * take the database.
 */
package com.prirero.android.domain.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import o.PrireRoDao
import o.PrireRoDaoImpl

class PrireRoDB_Impl : PrireRoDB() {
    /**
     * Created on the first appDao call and reused afterwards. Kotlin's lazy is synchronized, so
     * concurrent first calls still share one PrireRoDaoImpl.
     */
    private val dao: PrireRoDao by lazy { PrireRoDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Passes the same hash as both the identity hash and the legacy hash. RoomOpenHelper
        // checks these against the hash stored in an existing database when it opens.
        val callback = RoomOpenHelper(config, PrireRoDBImplClosure4(this), IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        // The factory from Room's configuration builds the helper, so the name and callback set
        // here reach it.
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Lists the same five tables that clearAllTables empties; the two empty maps mean there are no
     * shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "accounts", "responses", "events", "event_locks", "analytics_events")

    override fun clearAllTables() {
        // Throws when called on the main thread, since deleting and vacuuming block.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Deferring foreign key checks to commit lets the tables be emptied in any order
            // without a constraint failure partway through.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            for (table in listOf("accounts", "responses", "events", "event_locks", "analytics_events")) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs in finally, so it happens even if a delete fails. The full checkpoint writes
            // the WAL content into the main file before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open after endTransaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun appDao(): PrireRoDao = dao

    companion object {
        private const val IDENTITY_HASH = "4d741ad84cae25011be3a71790172b83"

        @JvmStatic
        fun callbacksOf(db: PrireRoDB_Impl): List<RoomDatabase.Callback>? = db.mCallbacks

        /**
         * Unlike callbacksOf, uses !!, so a null mCallbacks throws NullPointerException.
         */
        @JvmStatic
        fun callbackListOf(db: PrireRoDB_Impl): List<RoomDatabase.Callback> = db.mCallbacks!!

        @JvmStatic
        fun setDatabase(db: PrireRoDB_Impl, database: SupportSQLiteDatabase) {
            db.mDatabase = database
        }

        @JvmStatic
        fun initInvalidationTracker(db: PrireRoDB_Impl, database: SupportSQLiteDatabase) {
            db.internalInitInvalidationTracker(database)
        }
    }
}
