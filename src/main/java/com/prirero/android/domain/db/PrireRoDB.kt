/*
 * Declares the Room database with its single DAO, the migrations for each step from schema version
 * 1 to 6, and a helper that opens a SharedPreferences store.
 */
package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import o.PrireRoDao

abstract class PrireRoDB : RoomDatabase() {
    abstract fun appDao(): PrireRoDao

    companion object {
        /**
         * Every migration body is empty, so Room accepts the version step without changing any
         * table.
         */
        @JvmField val MIGRATION_1_2 = object : Migration(1, 2) { override fun migrate(db: SupportSQLiteDatabase) {} }
        @JvmField val MIGRATION_2_3 = object : Migration(2, 3) { override fun migrate(db: SupportSQLiteDatabase) {} }
        @JvmField val MIGRATION_3_4 = object : Migration(3, 4) { override fun migrate(db: SupportSQLiteDatabase) {} }
        @JvmField val MIGRATION_4_5 = object : Migration(4, 5) { override fun migrate(db: SupportSQLiteDatabase) {} }
        @JvmField val MIGRATION_5_6 = object : Migration(5, 6) { override fun migrate(db: SupportSQLiteDatabase) {} }

        /**
         * Returns the private SharedPreferences file named prirero_db, not the Room database.
         */
        @JvmStatic
        fun getClient(context: Context): SharedPreferences =
            context.getSharedPreferences("prirero_db", Context.MODE_PRIVATE)
    }
}
