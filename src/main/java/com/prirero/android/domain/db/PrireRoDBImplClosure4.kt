/*
 * Room calls these hooks to create, drop, open, migrate and check an SQLite schema of version 6
 * with five tables: accounts, cached responses, events, per-event locks and pending analytics
 * batches. createAllTables and onValidateSchema describe the same columns, keys, indexes and
 * single foreign key, so a table change has to be made in both places, and the identity hash
 * written to room_master_table has to change with it. dropAllTables, onCreate and onOpen pass
 * control on to the callback list that the database implementation `db` exposes, and onOpen also
 * gives `db` the opened handle and starts its invalidation tracker. Most hooks first advance the
 * shared companion counters predicateSeed and predicateState, and the parity of that sum picks a
 * branch. decodeString builds several events column names at run time for the validation step.
 */
package com.prirero.android.domain.db

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.util.AbstractMap
import java.util.Arrays

import o.CipherState
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import o.ClassResolver

/**
 * Passing 6 to Delegate sets the schema version that Room compares with the version stored in the
 * file when it decides whether to create, migrate or just open the database; `db` is the target of
 * every static PrireRoDB_Impl helper call below.
 */
internal class PrireRoDBImplClosure4(private val db: PrireRoDB_Impl) : RoomOpenHelper.Delegate(6) {

    /**
     * Runs on a database file that has no tables yet. Every statement uses IF NOT EXISTS, so
     * running it again leaves existing tables and indexes as they are. Each CREATE INDEX comes
     * after the CREATE TABLE it indexes, because SQLite needs the table to exist before it can
     * index it.
     */
    public override fun createAllTables(database: SupportSQLiteDatabase) {
        // Counter step: predicateSeed becomes (predicateState + 81) mod 128. For example,
        // predicateState 1 gives 82. The parity in i1 is computed but does not steer anything
        // here.
        val i = predicateState + 81
        predicateSeed = i % 128
        val i1 = i % 2
        // NOT NULL here must match the notNull flag given for each accounts column in
        // onValidateSchema, and `id` is primary key position 1 there. Any column listed without
        // NOT NULL is validated as nullable.
        database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))")
        // The composite key orders endPoint first and appEIDPID second, and validation expects
        // primary key positions 1 and 2 in that order. The separate index covers lookups by
        // appEIDPID alone, which the composite key cannot serve because appEIDPID is not its
        // leading column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)")
        // There are 39 columns, all NOT NULL, with appEIDPID as the only key column. The
        // validation map for events is created with capacity 39, one entry per column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `eventActions` TEXT NOT NULL, `i18n` TEXT NOT NULL, `analyticsEndpoint` TEXT NOT NULL, `theme` TEXT NOT NULL, `allNavs` TEXT NOT NULL, `menuItems` TEXT NOT NULL, `bottomBarItems` TEXT NOT NULL, `offlineBannerUrl` TEXT NOT NULL, `offlineAgenda` TEXT NOT NULL, `lastOfflineRefreshMillis` INTEGER NOT NULL, `dynamicExtensions` TEXT NOT NULL, `config` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)")
        // This key is spelled appEidPid, not appEIDPID as in the other tables. Column names are
        // compared as exact strings during validation, so the spelling must stay the same in both
        // places.
        database.execSQL("CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))")
        // Room keeps one row, id 42, holding the schema identity hash. INSERT OR REPLACE
        // overwrites that row rather than adding a second one, and later opens compare the stored
        // hash with the expected one.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d741ad84cae25011be3a71790172b83')")
        // Second counter step. When the sum is even the method returns here. For example,
        // predicateState 1 gives 54, which is even.
        val i2 = predicateState + 53
        predicateSeed = i2 % 128
        if ((if (i2 % 2 != 0) 1 else 0) != 1) {
            return
        }
        val length = (null as Array<Any>?)!!.size
    }

    /**
     * Runs when Room throws the data away instead of migrating it. It drops the five tables and
     * then calls onDestructiveMigration on each registered callback. The branch depends on the
     * parity of predicateState + 103: an odd sum selects 57 and an even sum selects 29. For
     * example, predicateState 1 gives 104, which is even, so i is 29 and the first block runs.
     */
    public override fun dropAllTables(database: SupportSQLiteDatabase) {
        val step = predicateState + 103
        predicateSeed = step % 128
        val i = if (step % 2 != 0) 57 else 29
        var index = 0
        if (i != 57) {
            database.execSQL("DROP TABLE IF EXISTS `accounts`")
            database.execSQL("DROP TABLE IF EXISTS `responses`")
            database.execSQL("DROP TABLE IF EXISTS `events`")
            database.execSQL("DROP TABLE IF EXISTS `event_locks`")
            database.execSQL("DROP TABLE IF EXISTS `analytics_events`")
            // A null callback collection ends the method here, so the notification loop below only
            // runs when `db` has callbacks registered.
            if ((if (PrireRoDB_Impl.callbacksOf(db) != null) 0 else 1) != 0) {
                return
            }
        } else {
            database.execSQL("DROP TABLE IF EXISTS `accounts`")
            database.execSQL("DROP TABLE IF EXISTS `responses`")
            database.execSQL("DROP TABLE IF EXISTS `events`")
            database.execSQL("DROP TABLE IF EXISTS `event_locks`")
            database.execSQL("DROP TABLE IF EXISTS `analytics_events`")
            val list = PrireRoDB_Impl.callbacksOf(db)
            val length = (null as Array<Any>?)!!.size
            if (list == null) {
                return
            }
        }
        // Counter step before the loop. Its parity i3 is not used.
        val i2 = predicateState + 73
        predicateSeed = i2 % 128
        val i3 = i2 % 2
        // The size is read once before the loop, so the loop visits the entries present at that
        // moment, in list order. Each entry receives the same database handle whose tables were
        // just dropped.
        val size = PrireRoDB_Impl.callbackListOf(db).size
        while (index < size) {
            PrireRoDB_Impl.callbackListOf(db)[index].onDestructiveMigration(database)
            index++
        }
    }

    /**
     * Room calls this after createAllTables has built a new database, and it forwards the event to
     * each callback's onCreate. This method writes predicateState from predicateSeed, the reverse
     * of createAllTables, so the two counters feed each other from hook to hook. The parity of
     * predicateSeed + 109 picks the branch.
     */
    public override fun onCreate(database: SupportSQLiteDatabase) {
        val i = predicateSeed + 109
        predicateState = i % 128
        val i1 = i % 2
        var index = 0
        if (i1 == 0) {
            val list = PrireRoDB_Impl.callbacksOf(db)
            val length = (null as Array<Any>?)!!.size
            val i3 = if (list != null) 76 else 65
            if (i3 == 65) {
                val i4 = predicateSeed + 115
                predicateState = i4 % 128
                val i5 = i4 % 2
                return
            }
        } else {
            // In this branch, a missing callback collection leads to one more counter step and
            // then an early return, so no callback loop runs.
            val i3 = if (PrireRoDB_Impl.callbacksOf(db) != null) 1 else 0
            if (i3 == 0) {
                val i4 = predicateSeed + 115
                predicateState = i4 % 128
                val i5 = i4 % 2
                return
            }
        }
        // The 97/95 sentinel is another way of writing index < size. The loop calls onCreate on
        // each callback in list order, and the count is taken once before it starts.
        val size = PrireRoDB_Impl.callbackListOf(db).size
        while ((if (index < size) 97 else 95) == 97) {
            PrireRoDB_Impl.callbackListOf(db)[index].onCreate(database)
            index++
        }
        // Final counter step after every callback has run. Its parity is unused.
        val i3 = predicateSeed + 115
        predicateState = i3 % 128
        val i4 = i3 % 2
    }

    /**
     * Room calls this each time the database opens, after any create or migrate step. The steps
     * run in a fixed order: store the handle in `db`, turn on foreign keys, initialise the
     * invalidation tracker with the same handle, then notify each callback's onOpen. Callbacks
     * therefore see a database that already enforces foreign keys.
     */
    public override fun onOpen(database: SupportSQLiteDatabase) {
        val i = predicateState + 91
        predicateSeed = i % 128
        if (i % 2 != 0) {
            PrireRoDB_Impl.setDatabase(db, database)
            database.execSQL("PRAGMA foreign_keys = ON")
            PrireRoDB_Impl.initInvalidationTracker(db, database)
            val list = PrireRoDB_Impl.callbacksOf(db)
            val i1 = 81 / 0
            if (list == null) {
                return
            }
        } else {
            PrireRoDB_Impl.setDatabase(db, database)
            // SQLite turns foreign key enforcement off by default and keeps the setting per
            // connection. It has to be set on every open, or the CASCADE on event_locks would not
            // fire.
            database.execSQL("PRAGMA foreign_keys = ON")
            PrireRoDB_Impl.initInvalidationTracker(db, database)
            // The result is 94 only when the callback collection is null, and in that case the
            // method returns before the loop.
            if ((if (PrireRoDB_Impl.callbacksOf(db) != null) 63 else 94) == 94) {
                return
            }
        }
        // The size is read once. Each pass advances the counters before it calls onOpen, so the
        // counter values after this method depend on how many callbacks are registered.
        val size = PrireRoDB_Impl.callbackListOf(db).size
        var index = 0
        while ((if (index < size) 1 else 0) == 1) {
            val i2 = predicateSeed + 119
            predicateState = i2 % 128
            val i3 = i2 % 2
            val impl = db
            PrireRoDB_Impl.callbackListOf(impl)[index].onOpen(database)
            index++
        }
    }

    /**
     * Runs before Room applies migrations. Both branches call dropFtsSyncTriggers so that
     * full-text sync triggers do not fire while tables are being changed. An odd predicateSeed +
     * 63 returns right after the drop. For example, predicateSeed 0 gives 63, which is odd.
     */
    public override fun onPreMigrate(database: SupportSQLiteDatabase) {
        val step = predicateSeed + 63
        predicateState = step % 128
        if ((if (step % 2 == 0) 0 else 1) == 1) {
            dropFtsSyncTriggers(database)
            return
        }
        dropFtsSyncTriggers(database)
        (null as PrireRoDBImplClosure4?)!!.superHashCode()
    }

    /**
     * Runs after create or migration. For each table it builds the expected TableInfo, reads the
     * real one with TableInfo.read and compares the two. The first mismatch returns an invalid
     * result whose text shows the expected and found structures, and later tables are not checked.
     * The order is accounts, responses, events, event_locks, analytics_events.
     */
    public override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val map: AbstractMap<String, TableInfo.Column> = HashMap(11)
        map.put("", TableInfo.Column("", "TEXT", true, 1, null, 1))
        // The Column arguments are the name, SQL type, notNull flag, primary key position (0 means
        // not part of the key) and default value. They must match the accounts CREATE TABLE
        // statement.
        map.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        map.put("branding", TableInfo.Column("branding", "TEXT", false, 0, null, 1))
        map.put("endpoint", TableInfo.Column("endpoint", "TEXT", false, 0, null, 1))
        map.put("credentials", TableInfo.Column("credentials", "TEXT", true, 0, null, 1))
        map.put("expired", TableInfo.Column("expired", "INTEGER", true, 0, null, 1))
        map.put("identifier", TableInfo.Column("identifier", "TEXT", false, 0, null, 1))
        map.put("lastInvitationRefresh", TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, 1))
        map.put("maxRefreshDelay", TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, 1))
        map.put("metaData", TableInfo.Column("metaData", "TEXT", false, 0, null, 1))
        map.put("token", TableInfo.Column("token", "TEXT", false, 0, null, 1))
        // Empty sets mean the accounts table is expected to have no foreign keys and no indexes.
        val set = HashSet<TableInfo.ForeignKey>(0)
        val set1 = HashSet<TableInfo.Index>(0)
        val event = TableInfo("accounts", map, set, set1)
        // Reads the structure the table actually has in the open file, so the comparison finds any
        // drift between the file and the CREATE statements.
        val event1 = TableInfo.read(database, "accounts")
        if (!event.equals(event1)) {
            // The message names the table and its entity class, then lists the expected and found
            // structures, which makes schema mismatches show up plainly in the failure.
            val s = StringBuilder().append("accounts(com.prirero.android.domain.db.dto.DBAccount).\n Expected:\n")
                    .append(event).append("\n Found:\n").append(event1).toString()
            val result = RoomOpenHelper.ValidationResult(false, s)
            // Counter step on the failure path. It does not affect the returned result.
            val i = predicateSeed + 103
            predicateState = i % 128
            val i1 = i % 2
            return result
        }
        val map2: AbstractMap<String, TableInfo.Column> = HashMap(4)
        // Positions 1 and 2 give the composite key order, which must match PRIMARY KEY(`endPoint`,
        // `appEIDPID`).
        map2.put("endPoint", TableInfo.Column("endPoint", "TEXT", true, 1, null, 1))
        map2.put("appEIDPID", TableInfo.Column("appEIDPID", "TEXT", true, 2, null, 1))
        map2.put("paramsHash", TableInfo.Column("paramsHash", "INTEGER", true, 0, null, 1))
        map2.put("responseJson", TableInfo.Column("responseJson", "TEXT", false, 0, null, 1))
        val set4 = HashSet<TableInfo.ForeignKey>(0)
        val set5 = HashSet<TableInfo.Index>(1)
        val list = Arrays.asList("appEIDPID")
        val list1 = Arrays.asList("")
        // The false flag marks the index as non-unique, which matches the plain CREATE INDEX. The
        // first list gives its single column, appEIDPID.
        set5.add(TableInfo.Index("index_responses_appEIDPID", false, list, list1))
        val event2 = TableInfo("responses", map2, set4, set5)
        val event3 = TableInfo.read(database, "responses")
        if (!event2.equals(event3)) {
            val s = StringBuilder()
                    .append("responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n Expected:\n")
                    .append(event2).append("\n Found:\n").append(event3).toString()
            val result = RoomOpenHelper.ValidationResult(false, s)
            // Counter step before the failure result is returned. The result itself is unchanged.
            val i = predicateState + 43
            predicateSeed = i % 128
            val i1 = i % 2
            return result
        }
        // The capacity of 39 is one entry per events column.
        val map4: AbstractMap<String, TableInfo.Column> = HashMap(39)
        map4.put("", TableInfo.Column("", "TEXT", true, 0, null, 1))
        map4.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, 1))
        // Primary key position 1 on appEIDPID alone matches the single-column key of the events
        // table.
        map4.put("appEIDPID", TableInfo.Column("appEIDPID", "TEXT", true, 1, null, 1))
        map4.put("actCode", TableInfo.Column("actCode", "TEXT", true, 0, null, 1))
        map4.put("authKey", TableInfo.Column("authKey", "TEXT", true, 0, null, 1))
        map4.put("imgUrl", TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1))
        map4.put("isActivating", TableInfo.Column("isActivating", "INTEGER", true, 0, null, 1))
        map4.put("isInvitation", TableInfo.Column("isInvitation", "INTEGER", true, 0, null, 1))
        map4.put("isTestEvent", TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, 1))
        map4.put("languages", TableInfo.Column("languages", "TEXT", true, 0, null, 1))
        map4.put("mixPanelPID", TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, 1))
        map4.put("activationUUID", TableInfo.Column("activationUUID", "TEXT", true, 0, null, 1))
        map4.put("privateKey", TableInfo.Column("privateKey", "TEXT", true, 0, null, 1))
        map4.put("manifest", TableInfo.Column("manifest", "TEXT", true, 0, null, 1))
        map4.put("nodeUrl", TableInfo.Column("nodeUrl", "TEXT", true, 0, null, 1))
        map4.put("parentEvent", TableInfo.Column("parentEvent", "TEXT", true, 0, null, 1))
        map4.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, 1))
        map4.put("eventDescription", TableInfo.Column("eventDescription", "TEXT", true, 0, null, 1))
        map4.put("eventSettings", TableInfo.Column("eventSettings", "TEXT", true, 0, null, 1))
        map4.put("eventConfig", TableInfo.Column("eventConfig", "TEXT", true, 0, null, 1))
        map4.put("eventActions", TableInfo.Column("eventActions", "TEXT", true, 0, null, 1))
        // Each pair of decodeString calls below yields one map key and one column name for a
        // single events column. The arguments come from platform calls made with fixed inputs, and
        // each result is written into a new one-element array.
        val i = -30 - KeyEvent.keyCodeFromString("")
        val s = (75 - Process.getGidForName("")).toShort()
        val i1 = (ViewConfiguration.getTouchSlop() shr 8) + 620455361
        val i2 = -532993835 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val b = (View.MeasureSpec.makeMeasureSpec(0, 0) + 67).toByte()
        val os = arrayOfNulls<Any>(1)
        decodeString(i, s, i1, i2, b, os)
        // os[0] comes back as a java.lang.String and is interned, so equal decoded names share one
        // instance.
        val s1 = (os[0] as java.lang.String).intern()
        val i3 = -31 - TextUtils.indexOf("", '0', 0)
        val s2 = (76 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toShort()
        val i4 = 620455360 - ExpandableListView.getPackedPositionChild(0L)
        val i5 = -532993835 - Color.red(0)
        val b1 = (67 - View.MeasureSpec.makeMeasureSpec(0, 0)).toByte()
        val os1 = arrayOfNulls<Any>(1)
        decodeString(i3, s2, i4, i5, b1, os1)
        val s3 = (os1[0] as java.lang.String).intern()
        // The key and the Column name come from two separate decodeString calls. If the two ever
        // differ, TableInfo compares a column whose name does not match its map key.
        map4.put(s1, TableInfo.Column(s3, "TEXT", true, 0, null, 1))
        map4.put("analyticsEndpoint", TableInfo.Column("analyticsEndpoint", "TEXT", true, 0, null, 1))
        // Same two-call pattern for the next run-time events column name.
        val i6 = TextUtils.lastIndexOf("", '0', 0) - 28
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val s4 = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 4).toShort()
        val i7 = Color.argb(0, 0, 0, 0) + 620455372
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val i8 = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 532993833
        val b2 = (View.MeasureSpec.getSize(0) - 44).toByte()
        val os2 = arrayOfNulls<Any>(1)
        decodeString(i6, s4, i7, i8, b2, os2)
        val s5 = (os2[0] as java.lang.String).intern()
        val i9 = (KeyEvent.getMaxKeyCode() shr 16) - 29
        val s6 = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 3).toShort()
        val minVolume = AudioTrack.getMinVolume()
        val i10 = 620455372 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val i11 = -532993832 - TextUtils.getCapsMode("", 0, 0)
        val zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout()
        val b3 = (-43 - (if (zoomControlsTimeout1 < 0L) -1 else if (zoomControlsTimeout1 == 0L) 0 else 1)).toByte()
        val os3 = arrayOfNulls<Any>(1)
        decodeString(i9, s6, i10, i11, b3, os3)
        val s7 = (os3[0] as java.lang.String).intern()
        // Stored as a NOT NULL TEXT column that is not part of the key, like its neighbours.
        map4.put(s5, TableInfo.Column(s7, "TEXT", true, 0, null, 1))
        map4.put("allNavs", TableInfo.Column("allNavs", "TEXT", true, 0, null, 1))
        map4.put("menuItems", TableInfo.Column("menuItems", "TEXT", true, 0, null, 1))
        map4.put("bottomBarItems", TableInfo.Column("bottomBarItems", "TEXT", true, 0, null, 1))
        map4.put("offlineBannerUrl", TableInfo.Column("offlineBannerUrl", "TEXT", true, 0, null, 1))
        map4.put("offlineAgenda", TableInfo.Column("offlineAgenda", "TEXT", true, 0, null, 1))
        map4.put("lastOfflineRefreshMillis", TableInfo.Column("lastOfflineRefreshMillis", "INTEGER", true, 0, null, 1))
        map4.put("dynamicExtensions", TableInfo.Column("dynamicExtensions", "TEXT", true, 0, null, 1))
        // A third run-time column name is built the same way. Here os5 and os7 are aliases of the
        // arrays passed in.
        val i12 = -28 - (ViewConfiguration.getTapTimeout() shr 16)
        val s8 = (View.MeasureSpec.makeMeasureSpec(0, 0) - 52).toShort()
        val i13 = 620455355 - ExpandableListView.getPackedPositionType(0L)
        val i14 = -532993828 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val b4 = ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) - 29).toByte()
        val os4 = arrayOfNulls<Any>(1)
        val os5 = os4
        decodeString(i12, s8, i13, i14, b4, os4)
        val s9 = (os5[0] as java.lang.String).intern()
        val i15 = -29 - TextUtils.lastIndexOf("", '0', 0, 0)
        val s10 = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) - 52).toShort()
        val i16 = (Process.myPid() shr 22) + 620455355
        val complexToFloat = TypedValue.complexToFloat(0)
        val i17 = -532993828 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
        val b5 = (-29 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte()
        val os6 = arrayOfNulls<Any>(1)
        val os7 = os6
        decodeString(i15, s10, i16, i17, b5, os6)
        val s11 = (os7[0] as java.lang.String).intern()
        // Uses the two names decoded just above as the key and as the Column name.
        map4.put(s9, TableInfo.Column(s11, "TEXT", true, 0, null, 1))
        map4.put("user", TableInfo.Column("user", "TEXT", true, 0, null, 1))
        map4.put("timeZoneName", TableInfo.Column("timeZoneName", "TEXT", true, 0, null, 1))
        map4.put("stage", TableInfo.Column("stage", "TEXT", true, 0, null, 1))
        map4.put("activeEvent", TableInfo.Column("activeEvent", "INTEGER", true, 0, null, 1))
        map4.put("isActivationStoryboardChecked", TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1))
        map4.put("", TableInfo.Column("", "TEXT", true, 0, null, 1))
        map4.put("anonymizedPid", TableInfo.Column("anonymizedPid", "TEXT", true, 0, null, 1))
        // The events table is expected to have no foreign keys and no indexes of its own.
        val set8 = HashSet<TableInfo.ForeignKey>(0)
        val set9 = HashSet<TableInfo.Index>(0)
        val event4 = TableInfo("events", map4, set8, set9)
        val event5 = TableInfo.read(database, "events")
        // Reaching this point means accounts and responses matched, because each earlier check
        // returns on its first mismatch.
        if (!event4.equals(event5)) {
            val s12 = StringBuilder()
                    .append("events(com.prirero.android.domain.data.model.PrireRoEvent).\n Expected:\n").append(event4)
                    .append("\n Found:\n").append(event5).toString()
            return RoomOpenHelper.ValidationResult(false, s12)
        }
        // Expected event_locks columns. `code` is the only nullable one, matching the CREATE
        // statement.
        val map6: AbstractMap<String, TableInfo.Column> = HashMap(5)
        map6.put("", TableInfo.Column("", "INTEGER", true, 1, null, 1))
        map6.put("appEIDPID", TableInfo.Column("appEIDPID", "TEXT", true, 0, null, 1))
        map6.put("areBiometricsEnabled", TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, 1))
        map6.put("attempts", TableInfo.Column("attempts", "INTEGER", true, 0, null, 1))
        map6.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They mirror the REFERENCES clause
        // and its CASCADE / NO ACTION pair.
        val set12 = HashSet<TableInfo.ForeignKey>(1)
        val list2 = Arrays.asList("appEIDPID")
        val list3 = Arrays.asList("appEIDPID")
        set12.add(TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", list2, list3))
        val set13 = HashSet<TableInfo.Index>(1)
        val list4 = Arrays.asList("appEIDPID")
        val list5 = Arrays.asList("")
        // This non-unique index on appEIDPID matches index_event_locks_appEIDPID from
        // createAllTables.
        set13.add(TableInfo.Index("index_event_locks_appEIDPID", false, list4, list5))
        val event6 = TableInfo("event_locks", map6, set12, set13)
        val event7 = TableInfo.read(database, "event_locks")
        if (!event6.equals(event7)) {
            val s12 = StringBuilder()
                    .append("event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n Expected:\n").append(event6)
                    .append("\n Found:\n").append(event7).toString()
            return RoomOpenHelper.ValidationResult(false, s12)
        }
        // The key column appEidPid is primary key position 1. Its spelling must match the CREATE
        // statement exactly.
        val map8: AbstractMap<String, TableInfo.Column> = HashMap(2)
        map8.put("appEidPid", TableInfo.Column("appEidPid", "TEXT", true, 1, null, 1))
        map8.put("events", TableInfo.Column("events", "TEXT", true, 0, null, 1))
        val set16 = HashSet<TableInfo.ForeignKey>(0)
        val set17 = HashSet<TableInfo.Index>(0)
        val event8 = TableInfo("analytics_events", map8, set16, set17)
        val event9 = TableInfo.read(database, "analytics_events")
        if (!event8.equals(event9)) {
            val s12 = StringBuilder()
                    .append("analytics_events(com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents).\n Expected:\n")
                    .append(event8).append("\n Found:\n").append(event9).toString()
            return RoomOpenHelper.ValidationResult(false, s12)
        }
        // All five tables matched, so Room goes on to open the database with no error text.
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * Returns the hashCode inherited from the superclass, bypassing any override in this class.
     */
    private fun superHashCode(): Int {
        return super.hashCode()
    }

    /**
     * The companion holds state shared by every instance: the branch counters and the tables and
     * seeds that decodeString reads. All of it is plain mutable static fields with no locking.
     */
    companion object {
        /**
         * Read in place of encodedData, on the decoder paths taken when the byte table is null.
         */
        private var encodedShorts: ShortArray? = null

        /**
         * decodeName reads this table when it builds method names longer than one byte, and its
         * size feeds one of decodeString's name arguments.
         */
        @JvmField
        val NAME_BYTES: ByteArray = byteArrayOf()

        @JvmField
        val NAME_BASE: Int = 248

        // Opaque-predicate counters used by the string decoder.
        private var decoderSeed = 0
        /**
         * decoderSeed and decoderState are only written as sums mod 128, and their parity picks
         * between alternative decoder branches.
         */
        private var decoderState = 1

        // Opaque-predicate counters used by the delegate callbacks.
        private var predicateSeed = 0
        /**
         * Updated by the delegate hooks. Each hook writes one counter from the other plus a
         * constant, mod 128, so values stay in the range 0..127.
         */
        private var predicateState = 1

        /**
         * Seeds passed into the reflective calls. writeSeed is XORed with a 64-bit constant and
         * cut down to Int to give an offset into the tables.
         */
        private var writeSeed = -2085373811
        private var readSeed = 1198781710
        /**
         * The byte table the decoder reads from. Transformed copies are built in local arrays, and
         * this field itself is left unchanged.
         */
        private var encodedData: ByteArray? = byteArrayOf()
        /**
         * Passed to the first reflective call and mixed into the length computed from the tables.
         */
        private var keyMix = -1669894268

        // Decodes one obfuscated string and stores it in os[0].
        @JvmStatic
        private fun decodeString(i: Int, s: Short, i1: Int, i2: Int, b: Byte, os: Array<Any?>) {
            // A reflectively resolved method first returns a length from i and keyMix. A result of
            // -1 means the length is computed here from encodedData or encodedShorts instead. A
            // positive length sets a start position, a second reflective call seeds the first
            // character, and each further character is the previous one adjusted by a table entry,
            // with the position moving backwards. A length of zero or less leaves os[0] as an
            // empty string.
            val tags = CipherState()
            val builder = StringBuilder()
            val i3 = keyMix
            val b1: Byte
            val b2: Byte
            val b3: Byte
            var intValue: Int
            try {
                val os1 = arrayOfNulls<Any>(2)
                os1[1] = i3
                os1[0] = i
                val c = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val c1 = ClassResolver.resolve(c, (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 2,
                        (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 683) as Class<*>
                b1 = 0
                b2 = b1
                b3 = b2
                // The class comes from ClassResolver.resolve and the method name from decodeName.
                // The method is static, so it is invoked with a null receiver and takes two int
                // arguments boxed in os1.
                intValue = c1.getMethod(decodeName(b1, b2, b3.toInt()), Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType).invoke(null, *os1) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val i4: Int
            // -1 sets i4 to 1, meaning the length must be computed from the tables. Any other
            // value is used as the length directly.
            if (intValue == -1) {
                val i5 = decoderSeed + 49
                decoderState = i5 % 128
                val i6 = i5 % 2
                i4 = 1
            } else {
                i4 = 0
            }
            // The double negation reduces to i4 != 0, so this block runs only when the reflective
            // call returned -1.
            if ((if (i4 != 0) 0 else 1) != 1) {
                var bs = encodedData
                if (bs != null) {
                    val i5 = decoderState + 57
                    decoderSeed = i5 % 128
                    val i6 = i5 % 2
                    val length = bs.size
                    val bs1 = ByteArray(length)
                    for (i7 in 0 until length) {
                        val b4 = bs[i7]
                        val byteValue: Byte
                        try {
                            val os1 = arrayOf<Any?>(b4.toInt())
                            val c = Color.alpha(0).toChar()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val c1 = ClassResolver.resolve(c,
                                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 23,
                                    395 - KeyEvent.normalizeMetaState(0)) as Class<*>
                            val b5 = NAME_BYTES.size.toByte()
                            byteValue = c1.getMethod(decodeName(b1, b5, (b5 - 4).toByte().toInt()),
                                    Int::class.javaPrimitiveType).invoke(null, *os1) as Byte
                        } catch (e1: Throwable) {
                            val cause = e1.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e1
                        }
                        bs1[i7] = byteValue
                    }
                    bs = bs1
                }
                // With a byte table present, the length comes from one encodedData entry at a
                // reflectively computed index, and the parity picks a multiply/OR or an add/XOR
                // combination with keyMix. Without it, an encodedShorts entry at i2 plus the
                // masked writeSeed is used.
                if ((if (bs != null) 1 else 0) != 0) {
                    val step = decoderSeed + 111
                    decoderState = step % 128
                    val parity = step % 2
                    val mixed: Int
                    if (parity == 0) {
                        val bs1 = encodedData
                        val write1 = writeSeed
                        val intValue1: Int
                        try {
                            val os1 = arrayOfNulls<Any>(2)
                            os1[1] = write1
                            os1[0] = i2
                            val c = View.MeasureSpec.getSize(0).toChar()
                            val i7 = AndroidCharacter.getMirror('0').code - 45
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            intValue1 = (ClassResolver.resolve(c, i7,
                                    685 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)) as Class<*>)
                                    .getMethod(decodeName(b1, b2, b3.toInt()), Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType).invoke(null, *os1) as Int
                        } catch (e1: Throwable) {
                            val cause = e1.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e1
                        }
                        mixed = (bs1!![intValue1].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte() *
                                (keyMix.toLong() or 0x68057ddb9c776fa6L).toInt()
                    } else {
                        val bs1 = encodedData
                        val write1 = writeSeed
                        val intValue1: Int
                        try {
                            val os1 = arrayOfNulls<Any>(2)
                            os1[1] = write1
                            os1[0] = i2
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            intValue1 = (ClassResolver.resolve((1
                                    - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                    2 - Process.getGidForName(""),
                                    684 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>)
                                    .getMethod(decodeName(b1, b2, b3.toInt()), Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType).invoke(null, *os1) as Int
                        } catch (e1: Throwable) {
                            val cause = e1.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e1
                        }
                        mixed = (bs1!![intValue1].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte() +
                                (keyMix.toLong() xor 0x68057ddb9c776fa6L).toInt()
                    }
                    // Truncating to a byte keeps the length in -128..127. For example, a mixed
                    // value of 200 becomes -56, which fails the intValue > 0 check and yields an
                    // empty string.
                    intValue = mixed.toByte().toInt()
                } else {
                    intValue = ((encodedShorts!![i2 + (writeSeed.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong()
                            xor 0x68057ddb9c776fa6L).toInt().toShort()
                            + (keyMix.toLong() xor 0x68057ddb9c776fa6L).toInt()).toShort().toInt()
                }
            }
            // Only a positive length produces characters. Zero or a negative length skips straight
            // to storing an empty string.
            if (intValue > 0) {
                // The start position is i2 + length - 2 + the masked writeSeed. On the
                // computed-length path it gets an extra 1 when the counter sum is even. The cursor
                // then moves downwards from here.
                val i5 = i2 + intValue - 2 + (writeSeed.toLong() xor 0x68057ddb9c776fa6L).toInt()
                val i6: Int
                if ((if (i4 != 0) 0 else 1) != 1) {
                    val step = decoderState + 65
                    decoderSeed = step % 128
                    if (step % 2 == 0) {
                        i6 = 1
                    } else {
                        i6 = 0
                    }
                } else {
                    val step = decoderState + 101
                    decoderSeed = step % 128
                    val parity = step % 2
                    i6 = 0
                }
                val i7 = i5 + i6
                // tags carries the cursor, the current character and the previous character from
                // one step to the next.
                tags.position = i7
                val read = readSeed
                val o1: Any?
                try {
                    // This call receives tags, i1, readSeed and the builder. Its return value is
                    // cast to StringBuilder, and tags.current is appended to it as the first
                    // character.
                    val os1 = arrayOfNulls<Any>(4)
                    os1[3] = builder
                    os1[2] = read
                    os1[1] = i1
                    os1[0] = tags
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val c = ClassResolver.resolve(((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                            + 33953).toChar(), (ViewConfiguration.getTouchSlop() shr 8) + 19,
                            608 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>
                    val b4 = (b1 + 5).toByte()
                    o1 = c.getMethod(decodeName(b1, b4, (b4 - 5).toByte().toInt()), Any::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                            .invoke(null, *os1)
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
                (o1 as StringBuilder).append(tags.current)
                tags.previous = tags.current
                var bs = encodedData
                if (bs != null) {
                    val length = bs.size
                    val bs1 = ByteArray(length)
                    var i8 = 0
                    while (i8 < length) {
                        val i9 = decoderState + 87
                        decoderSeed = i9 % 128
                        if (i9 % 2 != 0) {
                            bs1[i8] = (bs[i8] - 7495535537004441510L).toInt().toByte()
                            i8 /= 1
                            continue
                        }
                        bs1[i8] = (bs[i8].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
                        i8++
                    }
                    bs = bs1
                }
                var i8: Int
                val i9: Int
                // i9 records whether the byte table exists. It chooses encodedData or
                // encodedShorts as the source for the rest of the characters. i8 starts at 1
                // because the first character has already been appended.
                if (bs != null) {
                    i8 = 1
                    i9 = 1
                } else {
                    i8 = 1
                    i9 = 0
                }
                // Each pass computes the next character from the previous one and a table entry,
                // then moves the position down by one. On the short-table path, previous 'A' (65),
                // entry 3, s 2 and b 0 give 65 + (5 xor 0) = 70, which is 'F'.
                while (true) {
                    tags.index = i8
                    val i10 = tags.index
                    // The loop stops when the index reaches the length. A length of 3 runs for
                    // indices 1 and 2, which together with the seeded first character gives three
                    // characters.
                    if (i10 >= intValue) {
                        break
                    }
                    if (i9 != 0) {
                        val i11 = decoderSeed + 87
                        decoderState = i11 % 128
                        val i12: Int
                        if (i11 % 2 == 0) {
                            val bs1 = encodedData
                            val i13 = tags.position
                            tags.position = i13 * 1
                            val b4 = (bs1!![i13] % 7495535537004441510L).toInt().toByte()
                            i12 = tags.previous.code / ((b4 % s).toByte().toInt() and b.toInt())
                        } else {
                            val b4 = (encodedData!![tags.position--].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
                            i12 = tags.previous.code + ((b4 + s).toByte().toInt() xor b.toInt())
                        }
                        tags.current = i12.toChar()
                    } else {
                        val s1 = (encodedShorts!![tags.position--].toLong() xor 0x68057ddb9c776fa6L).toInt().toShort()
                        tags.current = (tags.previous.code + ((s1 + s).toShort().toInt() xor b.toInt())).toChar()
                    }
                    builder.append(tags.current)
                    tags.previous = tags.current
                    i8 = tags.index + 1
                }
            }
            // The finished string goes into the caller's one-element array, because this method
            // returns nothing.
            val s1 = builder.toString()
            os[0] = s1
        }

        // Builds a reflective method name from NAME_BYTES.
        @JvmStatic
        private fun decodeName(b: Byte, b1: Byte, i: Int): String {
            // The output has 1 - 4*b bytes. The running value starts at b1 + 108, the read index
            // starts at 3 - 4*i, and each later byte subtracts the next NAME_BYTES entry from the
            // running value. With b = 0 the result is a single byte equal to b1 + 108, and
            // NAME_BYTES is never read.
            var i1 = b1 + 108
            var i2 = 3 - i * 4
            val bs: ByteArray? = NAME_BYTES
            val i3 = 1 - b * 4
            val bs1 = ByteArray(i3)
            val i4 = i3 - 1
            var i5: Int
            if (bs == null) {
                i5 = 0
                i1 = i4 + -i1
            } else {
                // With a non-null table the running value keeps its b1 + 108 start.
                i5 = 0
            }
            while (true) {
                i2++
                bs1[i5] = i1.toByte()
                if (i5 == i4) {
                    // The String(byte[], hibyte) constructor with hibyte 0 maps each byte to the
                    // char whose code is that byte's unsigned value.
                    return java.lang.String(bs1, 0).toString()
                }
                val b2 = bs!![i2]
                i5++
                i1 += -b2
            }
        }
    }
}
