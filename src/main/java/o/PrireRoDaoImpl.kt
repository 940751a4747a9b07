/*
 * Stores and reads accounts, cached responses, events and analytics batches in the RoomDatabase
 * passed to the constructor. Writes go through insertion and deletion adapters or shared
 * statements built once in init, and each write is wrapped in its own transaction through
 * CoroutinesRoom.execute. Reads take a pooled RoomSQLiteQuery, map cursor rows to model objects
 * and return the query to the pool. One-shot suspend reads return it in a finally block. Flow and
 * LiveData readers return it only when their callable is finalized, because they re-run after
 * every change to the watched table. Map and list fields are stored as JSON text, written through
 * the object mapper and read back through Converters.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import android.database.Cursor
import android.os.Build
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow
import java.util.Collections
import java.util.concurrent.Callable

/**
 * Each adapter and shared statement built in init is tied to db, so an instance works only against
 * the database it was constructed with. The suspend methods move their database work off the
 * caller through CoroutinesRoom. The Flow and LiveData methods return at once and run their
 * queries later, when collected or observed.
 */
class PrireRoDaoImpl(val db: RoomDatabase) : PrireRoDao {
  /**
   * One Converters instance, created with the DAO and visible to other code in the same module
   * because the property is internal.
   */
  internal val converters: Converters = Converters()

  /**
   * Insertion adapter for CachedResponse rows, used by insertResponse. Its SQL and column binding
   * are defined in ResponseInsertAdapter, so a change to the responses table layout has to be made
   * there and in the response readers below.
   */
  private val responseInsertAdapter: EntityInsertionAdapter<CachedResponse>

  /**
   * Insertion adapter for the accounts table. Because it uses INSERT OR REPLACE, an account that
   * collides with a stored row on a primary key or unique column replaces that row whole instead
   * of raising a constraint error.
   */
  private val accountInsertAdapter: EntityInsertionAdapter<DBAccount>

  /**
   * Insertion adapter for all 39 event columns, also using INSERT OR REPLACE. Re-inserting an
   * event that collides with a stored one overwrites every column, including flags such as
   * activeEvent and isInvitation.
   */
  private val eventInsertAdapter: EntityInsertionAdapter<PrireRoEvent>

  /**
   * Insertion adapter for analytics batches. A colliding row is replaced together with its whole
   * events list.
   */
  private val analyticsInsertAdapter: EntityInsertionAdapter<AnalyticsEvent>

  /**
   * Deletion adapter that deleteEvent applies through handle(). The row it matches is set by
   * EventDeleteAdapter, not by this class.
   */
  private val eventDeleteAdapter: EntityDeletionOrUpdateAdapter<PrireRoEvent>

  /**
   * Deletion adapter that deleteAccount applies through handle(). Its match condition is set by
   * AccountDeleteAdapter.
   */
  private val accountDeleteAdapter: EntityDeletionOrUpdateAdapter<DBAccount>

  /**
   * Shared statement with one bound parameter, used only by clearByKey. acquire() hands out its
   * compiled statement and release() takes it back. Every acquire in this class is matched by a
   * release in a finally block, because a missing release would keep the cached statement locked.
   */
  private val clearStatement: SharedSQLiteStatement

  /**
   * Second shared statement, bound and run by clearAllByKey with the same acquire-and-release
   * pattern. Its SQL comes from ClearAllStatement.
   */
  private val clearAllStatement: SharedSQLiteStatement

  /**
   * Assigns every private adapter and statement field. None of them has an initializer, so Kotlin
   * requires each one to be set here before the constructor finishes, and no DAO method can run
   * before that.
   */
  init {
    this.responseInsertAdapter = ResponseInsertAdapter(db)
    this.accountInsertAdapter = object : EntityInsertionAdapter<DBAccount>(db) {
      override fun createQuery(): String {
        // Eleven columns and eleven placeholders, which bind() fills by position: placeholder 1 is
        // id and placeholder 11 is token. Adding or reordering a column means changing this list,
        // bind() and the index reads in getAllAccounts together.
        return "INSERT OR REPLACE INTO `accounts` (`id`,`type`,`branding`,`endpoint`,`credentials`,`expired`,`identifier`,`lastInvitationRefresh`,`maxRefreshDelay`,`metaData`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
      }

      // Called by the insertion adapter for each account it inserts. Every placeholder from 1 to
      // 11 receives a string, a long or an explicit NULL on each call, so no value from an earlier
      // insert stays bound to the reused compiled statement.
      override fun bind(statement: SupportSQLiteStatement, attribute: DBAccount) {
        if (attribute.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, attribute.id)
        }
        // The type is stored as its value string. getAllAccounts rebuilds it with
        // DBAccount.Type.fromValue, so both sides must use the same text for each type.
        val _tmp: String? = attribute.type.value
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
        if (attribute.branding == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, attribute.branding)
        }
        if (attribute.endpoint == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, attribute.endpoint)
        }
        val _tmp_1: String
        // credentials becomes JSON text through the object mapper from ObjectMapperFactory.
        // getAllAccounts reads the same column back into a Map through Converters.toMap. An
        // exception from the mapper propagates out of insert, so the transaction in insertAccount
        // rolls back.
        _tmp_1 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.credentials)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_1)
        }
        // SQLite has no boolean type, so expired is stored as 1 for true and 0 for false.
        // getAllAccounts turns any non-zero value back into true.
        val _tmp_2: Int = if (attribute.expired) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        if (attribute.identifier == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, attribute.identifier)
        }
        if (attribute.lastInvitationRefresh == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, attribute.lastInvitationRefresh)
        }
        // maxRefreshDelay is a non-null Long, so it is bound directly without a null branch.
        // getAllAccounts reads it from cursor index 8 with getLong.
        statement.bindLong(9, attribute.maxRefreshDelay)
        if (attribute.metaData == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, attribute.metaData)
        }
        if (attribute.token == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, attribute.token)
        }
      }
    }
    this.eventInsertAdapter = object : EntityInsertionAdapter<PrireRoEvent>(db) {
      override fun createQuery(): String {
        // Thirty-nine columns and thirty-nine placeholders. Every explicit SELECT on events below
        // lists the same columns in the same order, which lets the readers use fixed cursor
        // indexes 0 to 38 instead of looking columns up by name.
        return "INSERT OR REPLACE INTO `events` (`eid`,`pid`,`appEIDPID`,`actCode`,`authKey`,`imgUrl`,`isActivating`,`isInvitation`,`isTestEvent`,`languages`,`mixPanelPID`,`activationUUID`,`privateKey`,`manifest`,`nodeUrl`,`parentEvent`,`categoryId`,`eventDescription`,`eventSettings`,`eventConfig`,`eventActions`,`i18n`,`analyticsEndpoint`,`theme`,`allNavs`,`menuItems`,`bottomBarItems`,`offlineBannerUrl`,`offlineAgenda`,`lastOfflineRefreshMillis`,`dynamicExtensions`,`config`,`user`,`timeZoneName`,`stage`,`activeEvent`,`isActivationStoryboardChecked`,`streamID3Enabled`,`anonymizedPid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }

      // Placeholder n here matches cursor index n - 1 in the readers. For example, eid binds to 1
      // and is read from 0, languages binds to 10 and is read from 9, and anonymizedPid binds to
      // 39 and is read from 38. Every placeholder gets a value or an explicit NULL on each call.
      override fun bind(statement: SupportSQLiteStatement, attribute: PrireRoEvent) {
        if (attribute.eid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, attribute.eid)
        }
        if (attribute.pid == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, attribute.pid)
        }
        if (attribute.appEIDPID == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, attribute.appEIDPID)
        }
        if (attribute.actCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, attribute.actCode)
        }
        if (attribute.authKey == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, attribute.authKey)
        }
        if (attribute.imgUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, attribute.imgUrl)
        }
        // The three flags are stored as 1 or 0. observeInvitations filters on isInvitation = 1,
        // and it is the writing of exactly 1 for true, done by this conversion, that makes a new
        // invitation appear there.
        val _tmp: Int = if (attribute.isActivating) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (attribute.isInvitation) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (attribute.isTestEvent) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: String
        // languages is a list: it is written as JSON text and read back with
        // Converters.toStringList. The map fields below come back through Converters.toMap
        // instead.
        _tmp_3 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.languages)
        if (_tmp_3 == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp_3)
        }
        if (attribute.mixPanelPID == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, attribute.mixPanelPID)
        }
        if (attribute.activationUUID == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, attribute.activationUUID)
        }
        if (attribute.privateKey == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, attribute.privateKey)
        }
        val _tmp_4: String
        // manifest is the first of the map fields serialized this way. eventDescription,
        // eventSettings, eventConfig, eventActions, i18n, theme, allNavs, menuItems,
        // bottomBarItems, offlineAgenda, dynamicExtensions, config and user follow the same
        // pattern, each with its own placeholder.
        _tmp_4 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.manifest)
        if (_tmp_4 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_4)
        }
        if (attribute.nodeUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, attribute.nodeUrl)
        }
        if (attribute.parentEvent == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, attribute.parentEvent)
        }
        if (attribute.categoryId == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, attribute.categoryId)
        }
        val _tmp_5: String
        _tmp_5 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.eventDescription)
        if (_tmp_5 == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmp_5)
        }
        val _tmp_6: String
        _tmp_6 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.eventSettings)
        if (_tmp_6 == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmp_6)
        }
        val _tmp_7: String
        _tmp_7 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.eventConfig)
        if (_tmp_7 == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmp_7)
        }
        val _tmp_8: String
        _tmp_8 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.eventActions)
        if (_tmp_8 == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, _tmp_8)
        }
        val _tmp_9: String
        _tmp_9 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.i18n)
        if (_tmp_9 == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmp_9)
        }
        if (attribute.analyticsEndpoint == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, attribute.analyticsEndpoint)
        }
        val _tmp_10: String
        _tmp_10 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.theme)
        if (_tmp_10 == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, _tmp_10)
        }
        val _tmp_11: String
        _tmp_11 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.allNavs)
        if (_tmp_11 == null) {
          statement.bindNull(25)
        } else {
          statement.bindString(25, _tmp_11)
        }
        val _tmp_12: String
        _tmp_12 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.menuItems)
        if (_tmp_12 == null) {
          statement.bindNull(26)
        } else {
          statement.bindString(26, _tmp_12)
        }
        val _tmp_13: String
        _tmp_13 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.bottomBarItems)
        if (_tmp_13 == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, _tmp_13)
        }
        if (attribute.offlineBannerUrl == null) {
          statement.bindNull(28)
        } else {
          statement.bindString(28, attribute.offlineBannerUrl)
        }
        val _tmp_14: String
        _tmp_14 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.offlineAgenda)
        if (_tmp_14 == null) {
          statement.bindNull(29)
        } else {
          statement.bindString(29, _tmp_14)
        }
        // lastOfflineRefreshMillis is a non-null Long, bound with no null branch. The readers get
        // it back unchanged with getLong at cursor index 29.
        statement.bindLong(30, attribute.lastOfflineRefreshMillis)
        val _tmp_15: String
        _tmp_15 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.dynamicExtensions)
        if (_tmp_15 == null) {
          statement.bindNull(31)
        } else {
          statement.bindString(31, _tmp_15)
        }
        val _tmp_16: String
        _tmp_16 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.config)
        if (_tmp_16 == null) {
          statement.bindNull(32)
        } else {
          statement.bindString(32, _tmp_16)
        }
        val _tmp_17: String
        // user is serialized like the other maps. When reading, the mappers pass PrireRoEvent a
        // mutable copy of the decoded map, made with toMutableMap.
        _tmp_17 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.user)
        if (_tmp_17 == null) {
          statement.bindNull(33)
        } else {
          statement.bindString(33, _tmp_17)
        }
        if (attribute.timeZoneName == null) {
          statement.bindNull(34)
        } else {
          statement.bindString(34, attribute.timeZoneName)
        }
        if (attribute.stage == null) {
          statement.bindNull(35)
        } else {
          statement.bindString(35, attribute.stage)
        }
        // activeEvent is written as 1 or 0. getActiveEvent and observeActiveEvent select the rows
        // where it equals 1.
        val _tmp_18: Int = if (attribute.activeEvent) 1 else 0
        statement.bindLong(36, _tmp_18.toLong())
        val _tmp_19: Int = if (attribute.isActivationStoryboardChecked) 1 else 0
        statement.bindLong(37, _tmp_19.toLong())
        val _tmp_20: String
        // streamID3Enabled is not stored as a 1/0 flag. It is serialized to JSON text, and the
        // readers decode it into a map with Converters.toMap.
        _tmp_20 = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.streamID3Enabled)
        if (_tmp_20 == null) {
          statement.bindNull(38)
        } else {
          statement.bindString(38, _tmp_20)
        }
        if (attribute.anonymizedPid == null) {
          statement.bindNull(39)
        } else {
          statement.bindString(39, attribute.anonymizedPid)
        }
      }
    }
    // The instance is not kept.
    EventLookupAdapter(db)
    this.analyticsInsertAdapter = object : EntityInsertionAdapter<AnalyticsEvent>(db) {
      override fun createQuery(): String {
        // Two columns: appEidPid and the events list, stored as a single JSON text. Because of
        // INSERT OR REPLACE, a colliding row is replaced, so the stored list is overwritten rather
        // than appended to.
        return "INSERT OR REPLACE INTO `analytics_events` (`appEidPid`,`events`) VALUES (?,?)"
      }

      override fun bind(statement: SupportSQLiteStatement, attribute: AnalyticsEvent) {
        if (attribute.appEidPid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, attribute.appEidPid)
        }
        val _tmp: String
        // The whole list of event maps becomes one JSON array string. getAnalyticsEvents parses it
        // back with readValue and Converters.AnalyticsEventsType.
        _tmp = ObjectMapperFactory.getObjectMapper().writeValueAsString(attribute.events)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
      }
    }
    eventDeleteAdapter = EventDeleteAdapter(db)
    accountDeleteAdapter = AccountDeleteAdapter(db)
    // ClearStatement and ClearAllStatement supply the SQL that clearByKey and clearAllByKey bind
    // their key into.
    clearStatement = ClearStatement(db)
    clearAllStatement = ClearAllStatement(db)
  }

  /**
   * Suspends until the account row is committed. CoroutinesRoom.execute with true runs the
   * callable on Room's transaction executor, and the begin, success-mark and end calls inside make
   * the insert one transaction. If insert throws, setTransactionSuccessful is skipped,
   * endTransaction rolls the transaction back, and the exception reaches the caller.
   */
  override suspend fun insertAccount(account: DBAccount) {
    return CoroutinesRoom.execute(db, true, object : Callable<Unit> {
      override fun call(): Unit {
        db.beginTransaction()
        try {
          accountInsertAdapter.insert(account)
          // The insert commits only because success is marked before endTransaction.
          // endTransaction runs in finally, so the transaction is closed on both the success and
          // the failure path.
          db.setTransactionSuccessful()
          return Unit
        } finally {
          db.endTransaction()
        }
      }
    })
  }

  /**
   * Same transaction pattern as insertAccount, applied to responseInsertAdapter. Once this
   * commits, Flow readers on the responses table, such as observeResponse, run their query again.
   */
  override suspend fun insertResponse(response: CachedResponse) {
    return CoroutinesRoom.execute(db, true, object : Callable<Unit> {
      override fun call(): Unit {
        db.beginTransaction()
        try {
          responseInsertAdapter.insert(response)
          db.setTransactionSuccessful()
          return Unit
        } finally {
          db.endTransaction()
        }
      }
    })
  }

  /**
   * Inserts one event in its own transaction. All map and list fields are serialized inside bind,
   * so an exception thrown there by the object mapper also ends the transaction without a commit,
   * and nothing is written.
   */
  override suspend fun insertEvent(event: PrireRoEvent) {
    return CoroutinesRoom.execute(db, true, object : Callable<Unit> {
      override fun call(): Unit {
        db.beginTransaction()
        try {
          eventInsertAdapter.insert(event)
          db.setTransactionSuccessful()
          return Unit
        } finally {
          db.endTransaction()
        }
      }
    })
  }

  /**
   * Stores one analytics batch in its own transaction. A colliding row is replaced whole, events
   * list included.
   */
  override suspend fun insertAnalyticsEvent(attribute: AnalyticsEvent) {
    return CoroutinesRoom.execute(db, true, object : Callable<Unit> {
      override fun call(): Unit {
        db.beginTransaction()
        try {
          analyticsInsertAdapter.insert(attribute)
          db.setTransactionSuccessful()
          return Unit
        } finally {
          db.endTransaction()
        }
      }
    })
  }

  /**
   * Runs eventDeleteAdapter.handle inside a transaction. After the commit, the readers watching
   * the events table run their query again: observeAllEvents, observeInvitations and
   * observeActiveEvent.
   */
  override suspend fun deleteEvent(event: PrireRoEvent) {
    return CoroutinesRoom.execute(db, true, object : Callable<Unit> {
      override fun call(): Unit {
        db.beginTransaction()
        try {
          eventDeleteAdapter.handle(event)
          db.setTransactionSuccessful()
          return Unit
        } finally {
          db.endTransaction()
        }
      }
    })
  }

  /**
   * Removes the account through accountDeleteAdapter in its own transaction. Collectors of
   * getAllAccounts receive a new list after the commit.
   */
  override suspend fun deleteAccount(account: DBAccount) {
    return CoroutinesRoom.execute(db, true, object : Callable<Unit> {
      override fun call(): Unit {
        db.beginTransaction()
        try {
          accountDeleteAdapter.handle(account)
          db.setTransactionSuccessful()
          return Unit
        } finally {
          db.endTransaction()
        }
      }
    })
  }

  /**
   * Binds key to the single placeholder of the shared clear statement and runs it as an update or
   * delete inside its own transaction. The statement is acquired before the transaction begins and
   * released only after endTransaction, so it stays reserved for this call from binding through
   * execution.
   */
  override suspend fun clearByKey(key: String) {
    return CoroutinesRoom.execute(db, true, object : Callable<Unit> {
      override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = clearStatement.acquire()
        if (key == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, key)
        }
        db.beginTransaction()
        try {
          // The affected-row count returned here is not used. A key that matches no row is not
          // treated as an error.
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
          return Unit
        } finally {
          db.endTransaction()
          // Hand the shared statement back for reuse.
          clearStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Same acquire, bind, execute and release sequence as clearByKey, but on clearAllStatement,
   * whose SQL decides which rows the key affects.
   */
  override suspend fun clearAllByKey(key: String) {
    return CoroutinesRoom.execute(db, true, object : Callable<Unit> {
      override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = clearAllStatement.acquire()
        if (key == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, key)
        }
        db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
          return Unit
        } finally {
          db.endTransaction()
          // Hand the shared statement back for reuse.
          clearAllStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Returns a Flow that runs the accounts query when collected and again each time Room's
   * invalidation tracker reports a change to the accounts table, emitting a newly mapped list each
   * time. The query is acquired once and reused for every run, so it cannot be released after a
   * run. finalize returns it to the pool once the callable is garbage collected.
   */
  override fun getAllAccounts(): Flow<List<DBAccount>> {
    val _sql: String = "SELECT `accounts`.`id` AS `id`, `accounts`.`type` AS `type`, `accounts`.`branding` AS `branding`, `accounts`.`endpoint` AS `endpoint`, `accounts`.`credentials` AS `credentials`, `accounts`.`expired` AS `expired`, `accounts`.`identifier` AS `identifier`, `accounts`.`lastInvitationRefresh` AS `lastInvitationRefresh`, `accounts`.`maxRefreshDelay` AS `maxRefreshDelay`, `accounts`.`metaData` AS `metaData`, `accounts`.`token` AS `token` From accounts"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false means each run reads without a transaction. accounts is the only table watched, so
    // writes to events or responses do not re-run this query.
    return CoroutinesRoom.createFlow(db, false, arrayOf("accounts"), object : Callable<List<DBAccount>> {
      protected fun finalize() {
        _statement.release()
      }

      @Throws(Exception::class)
      override fun call(): List<DBAccount> {
        // No cancellation signal is passed here. The one-shot suspend reads below create one.
        val _cursor: Cursor = db.query(_statement, null)
        try {
          // The list is pre-sized to the row count. An empty table emits an empty list, not null.
          val _result: MutableList<DBAccount> = ArrayList<DBAccount>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DBAccount
            // Columns are read by position 0 to 10, in the order of the SELECT list. Changing that
            // list means changing every index read in this loop.
            val _tmpId: String?
            if (_cursor.isNull(0)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(0)
            }
            val _tmpType: DBAccount.Type
            val _tmpType_1: String?
            if (_cursor.isNull(1)) {
              _tmpType_1 = null
            } else {
              _tmpType_1 = _cursor.getString(1)
            }
            // A NULL in the type column makes the !! throw a NullPointerException. That fails the
            // whole run of the flow instead of skipping the row.
            _tmpType = DBAccount.Type.fromValue(_tmpType_1!!)
            val _tmpBranding: String?
            if (_cursor.isNull(2)) {
              _tmpBranding = null
            } else {
              _tmpBranding = _cursor.getString(2)
            }
            val _tmpEndpoint: String?
            if (_cursor.isNull(3)) {
              _tmpEndpoint = null
            } else {
              _tmpEndpoint = _cursor.getString(3)
            }
            val _tmpCredentials: Map<String, Any>
            val _tmp: String?
            if (_cursor.isNull(4)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(4)
            }
            // The raw text, or null for a NULL column, goes to Converters.toMap, which rebuilds
            // the credentials map that bind wrote as JSON.
            _tmpCredentials = Converters.toMap(_tmp)
            val _tmpExpired: Boolean
            // Any non-zero integer reads as true: a stored 1 gives true and a stored 0 gives
            // false.
            _tmpExpired = _cursor.getInt(5) != 0
            val _tmpIdentifier: String?
            if (_cursor.isNull(6)) {
              _tmpIdentifier = null
            } else {
              _tmpIdentifier = _cursor.getString(6)
            }
            val _tmpLastInvitationRefresh: String?
            if (_cursor.isNull(7)) {
              _tmpLastInvitationRefresh = null
            } else {
              _tmpLastInvitationRefresh = _cursor.getString(7)
            }
            val _tmpMaxRefreshDelay: Long
            _tmpMaxRefreshDelay = _cursor.getLong(8)
            val _tmpMetaData: String?
            if (_cursor.isNull(9)) {
              _tmpMetaData = null
            } else {
              _tmpMetaData = _cursor.getString(9)
            }
            val _tmpToken: String?
            if (_cursor.isNull(10)) {
              _tmpToken = null
            } else {
              _tmpToken = _cursor.getString(10)
            }
            // id is forced non-null, so a NULL id throws here. The other nullable text columns
            // pass through as null.
            _item = DBAccount(_tmpId!!, _tmpType, _tmpBranding, _tmpEndpoint, _tmpCredentials, _tmpExpired, _tmpIdentifier, _tmpLastInvitationRefresh, _tmpMaxRefreshDelay, _tmpMetaData, _tmpToken)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * One-shot count of stored accounts. On API 16 and above a cancellation signal is created, so
   * cancelling the calling coroutine can interrupt the running query. Below that the signal is
   * null and the query runs to the end.
   */
  override suspend fun countAccounts(): Int? {
    val _sql: String = "SELECT COUNT() From accounts"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal?
    if (Build.VERSION.SDK_INT >= 16) {
      // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled while the
      // query is still running.
      _cancellationSignal = createCancellationSignal()
    } else {
      _cancellationSignal = null
    }
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<Int?> {
      @Throws(Exception::class)
      override fun call(): Int? {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          // COUNT() without GROUP BY yields one row even for an empty table, so an empty accounts
          // table gives 0 here. The null branches cover a missing row or a NULL value.
          val _result: Int?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getInt(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The query is used only once, so it goes back to the pool right after the cursor is
          // closed, even when reading failed.
          _statement.release()
        }
      }
    })
  }

  /**
   * Flow of the cached response for one combination of endPoint, paramsHash and appEIDPID. It runs
   * the query again whenever the responses table changes and emits null while no row matches. The
   * three arguments are bound once, before the flow is built, so every re-run uses the same
   * values.
   */
  override fun observeResponse(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<CachedResponse?> {
    // SELECT * leaves the column order to the table definition. For that reason the reader below
    // looks columns up by name instead of using fixed indexes.
    val _sql: String = "SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    if (endPoint == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, endPoint)
    }
    _argIndex = 2
    // paramsHash is widened to Long for binding, so -7 is bound as -7L. It is read back with
    // getInt, which returns the same Int.
    _statement.bindLong(_argIndex, paramsHash.toLong())
    _argIndex = 3
    if (appEIDPID == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appEIDPID)
    }
    // Only the responses table is watched. Writes to other tables do not re-run this query.
    return CoroutinesRoom.createFlow(db, false, arrayOf("responses"), object : Callable<CachedResponse?> {
      // Every run of this flow shares the bound query, so it is released only when the callable is
      // garbage collected.
      protected fun finalize() {
        _statement.release()
      }

      @Throws(Exception::class)
      override fun call(): CachedResponse? {
        // Each run opens a fresh cursor on the same bound query and closes it in finally.
        val _cursor: Cursor = db.query(_statement, null)
        try {
          // getColumnIndexOrThrow raises an exception when a column is missing, instead of
          // returning -1 and reading the wrong data.
          val _cursorIndexOfEndPoint: Int = getColumnIndexOrThrow(_cursor, "endPoint")
          val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
          val _cursorIndexOfParamsHash: Int = getColumnIndexOrThrow(_cursor, "paramsHash")
          val _cursorIndexOfResponseJson: Int = getColumnIndexOrThrow(_cursor, "responseJson")
          // Only the first matching row is mapped. Any further rows with the same three values are
          // ignored.
          val _result: CachedResponse?
          if (_cursor.moveToFirst()) {
            val _tmpEndPoint: String?
            if (_cursor.isNull(_cursorIndexOfEndPoint)) {
              _tmpEndPoint = null
            } else {
              _tmpEndPoint = _cursor.getString(_cursorIndexOfEndPoint)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpParamsHash: Int
            _tmpParamsHash = _cursor.getInt(_cursorIndexOfParamsHash)
            val _tmpResponseJson: String?
            if (_cursor.isNull(_cursorIndexOfResponseJson)) {
              _tmpResponseJson = null
            } else {
              _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson)
            }
            // endPoint and appEIDPID are forced non-null and throw on a NULL. responseJson may be
            // null and is passed through as it is.
            _result = CachedResponse(_tmpEndPoint!!, _tmpAppEIDPID!!, _tmpParamsHash, _tmpResponseJson)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * One-shot form of observeResponse: same query, binding and mapping, but run once under a
   * cancellation signal, with the query released in finally. Returns null when no cached row
   * matches.
   */
  override suspend fun getResponse(endPoint: String, paramsHash: Int, appEIDPID: String): CachedResponse? {
    val _sql: String = "SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    if (endPoint == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, endPoint)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, paramsHash.toLong())
    _argIndex = 3
    if (appEIDPID == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appEIDPID)
    }
    val _cancellationSignal: CancellationSignal?
    if (Build.VERSION.SDK_INT >= 16) {
      _cancellationSignal = createCancellationSignal()
    } else {
      _cancellationSignal = null
    }
    // false means the read runs on Room's query executor, with no transaction around it.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<CachedResponse?> {
      @Throws(Exception::class)
      override fun call(): CachedResponse? {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          val _cursorIndexOfEndPoint: Int = getColumnIndexOrThrow(_cursor, "endPoint")
          val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
          val _cursorIndexOfParamsHash: Int = getColumnIndexOrThrow(_cursor, "paramsHash")
          val _cursorIndexOfResponseJson: Int = getColumnIndexOrThrow(_cursor, "responseJson")
          val _result: CachedResponse?
          if (_cursor.moveToFirst()) {
            val _tmpEndPoint: String?
            if (_cursor.isNull(_cursorIndexOfEndPoint)) {
              _tmpEndPoint = null
            } else {
              _tmpEndPoint = _cursor.getString(_cursorIndexOfEndPoint)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpParamsHash: Int
            _tmpParamsHash = _cursor.getInt(_cursorIndexOfParamsHash)
            val _tmpResponseJson: String?
            if (_cursor.isNull(_cursorIndexOfResponseJson)) {
              _tmpResponseJson = null
            } else {
              _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson)
            }
            _result = CachedResponse(_tmpEndPoint!!, _tmpAppEIDPID!!, _tmpParamsHash, _tmpResponseJson)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads every event row once and maps each one to a PrireRoEvent. The SELECT lists all 39
   * columns in insert order, so each field is read from a fixed index. A new column has to be
   * added to the SELECT, the index list, the mapping and the constructor call together. An empty
   * table returns an empty list.
   */
  override suspend fun getAllEvents(): List<PrireRoEvent> {
    val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal?
    if (Build.VERSION.SDK_INT >= 16) {
      _cancellationSignal = createCancellationSignal()
    } else {
      _cancellationSignal = null
    }
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<List<PrireRoEvent>> {
      @Throws(Exception::class)
      override fun call(): List<PrireRoEvent> {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          // Index n here is placeholder n + 1 in eventInsertAdapter.bind. For example, languages
          // is placeholder 10 and index 9, and lastOfflineRefreshMillis is placeholder 30 and
          // index 29.
          val _cursorIndexOfEid: Int = 0
          val _cursorIndexOfPid: Int = 1
          val _cursorIndexOfAppEIDPID: Int = 2
          val _cursorIndexOfActCode: Int = 3
          val _cursorIndexOfAuthKey: Int = 4
          val _cursorIndexOfImgUrl: Int = 5
          val _cursorIndexOfIsActivating: Int = 6
          val _cursorIndexOfIsInvitation: Int = 7
          val _cursorIndexOfIsTestEvent: Int = 8
          val _cursorIndexOfLanguages: Int = 9
          val _cursorIndexOfMixPanelPID: Int = 10
          val _cursorIndexOfActivationUUID: Int = 11
          val _cursorIndexOfPrivateKey: Int = 12
          val _cursorIndexOfManifest: Int = 13
          val _cursorIndexOfNodeUrl: Int = 14
          val _cursorIndexOfParentEvent: Int = 15
          val _cursorIndexOfCategoryId: Int = 16
          val _cursorIndexOfEventDescription: Int = 17
          val _cursorIndexOfEventSettings: Int = 18
          val _cursorIndexOfEventConfig: Int = 19
          val _cursorIndexOfEventActions: Int = 20
          val _cursorIndexOfI18n: Int = 21
          val _cursorIndexOfAnalyticsEndpoint: Int = 22
          val _cursorIndexOfTheme: Int = 23
          val _cursorIndexOfAllNavs: Int = 24
          val _cursorIndexOfMenuItems: Int = 25
          val _cursorIndexOfBottomBarItems: Int = 26
          val _cursorIndexOfOfflineBannerUrl: Int = 27
          val _cursorIndexOfOfflineAgenda: Int = 28
          val _cursorIndexOfLastOfflineRefreshMillis: Int = 29
          val _cursorIndexOfDynamicExtensions: Int = 30
          val _cursorIndexOfConfig: Int = 31
          val _cursorIndexOfUser: Int = 32
          val _cursorIndexOfTimeZoneName: Int = 33
          val _cursorIndexOfStage: Int = 34
          val _cursorIndexOfActiveEvent: Int = 35
          val _cursorIndexOfIsActivationStoryboardChecked: Int = 36
          val _cursorIndexOfStreamID3Enabled: Int = 37
          val _cursorIndexOfAnonymizedPid: Int = 38
          val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: PrireRoEvent
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            // bind wrote each flag as 1 or 0, and != 0 turns it back: 1 gives true and 0 gives
            // false.
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: List<String>
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLanguages)
            }
            // languages is rebuilt as a list through Converters.toStringList. Every other JSON
            // column below is rebuilt as a map through Converters.toMap.
            _tmpLanguages = Converters.toStringList(_tmp_3)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: Map<String, Any>
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfManifest)
            }
            _tmpManifest = Converters.toMap(_tmp_4)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: Map<String, Any>
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEventDescription)
            }
            _tmpEventDescription = Converters.toMap(_tmp_5)
            val _tmpEventSettings: Map<String, Any>
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEventSettings)
            }
            _tmpEventSettings = Converters.toMap(_tmp_6)
            val _tmpEventConfig: Map<String, Any>
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEventConfig)
            }
            _tmpEventConfig = Converters.toMap(_tmp_7)
            val _tmpEventActions: Map<String, Any>
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfEventActions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEventActions)
            }
            _tmpEventActions = Converters.toMap(_tmp_8)
            val _tmpI18n: Map<String, Any>
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfI18n)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfI18n)
            }
            _tmpI18n = Converters.toMap(_tmp_9)
            val _tmpAnalyticsEndpoint: String?
            if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) {
              _tmpAnalyticsEndpoint = null
            } else {
              _tmpAnalyticsEndpoint = _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
            }
            val _tmpTheme: Map<String, Any>
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTheme)
            }
            _tmpTheme = Converters.toMap(_tmp_10)
            val _tmpAllNavs: Map<String, Any>
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfAllNavs)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAllNavs)
            }
            _tmpAllNavs = Converters.toMap(_tmp_11)
            val _tmpMenuItems: Map<String, Any>
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfMenuItems)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMenuItems)
            }
            _tmpMenuItems = Converters.toMap(_tmp_12)
            val _tmpBottomBarItems: Map<String, Any>
            val _tmp_13: String?
            if (_cursor.isNull(_cursorIndexOfBottomBarItems)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfBottomBarItems)
            }
            _tmpBottomBarItems = Converters.toMap(_tmp_13)
            val _tmpOfflineBannerUrl: String?
            if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) {
              _tmpOfflineBannerUrl = null
            } else {
              _tmpOfflineBannerUrl = _cursor.getString(_cursorIndexOfOfflineBannerUrl)
            }
            val _tmpOfflineAgenda: Map<String, Any>
            val _tmp_14: String?
            if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfOfflineAgenda)
            }
            _tmpOfflineAgenda = Converters.toMap(_tmp_14)
            val _tmpLastOfflineRefreshMillis: Long
            // Read with getLong, matching the bindLong used when the event was inserted.
            _tmpLastOfflineRefreshMillis = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
            val _tmpDynamicExtensions: Map<String, Any>
            val _tmp_15: String?
            if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDynamicExtensions)
            }
            _tmpDynamicExtensions = Converters.toMap(_tmp_15)
            val _tmpConfig: Map<String, Any>
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfConfig)
            }
            _tmpConfig = Converters.toMap(_tmp_16)
            val _tmpUser: Map<String, Any>
            val _tmp_17: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUser)
            }
            _tmpUser = Converters.toMap(_tmp_17)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_18: Int
            _tmp_18 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_18 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_19: Int
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_19 != 0
            val _tmpStreamID3Enabled: Map<String, Any>
            val _tmp_20: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            _tmpStreamID3Enabled = Converters.toMap(_tmp_20)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            // Every text column is forced non-null with !!. A NULL in any of them, such as a
            // missing stage, throws a NullPointerException, and getAllEvents fails as a whole
            // instead of skipping that row. user is passed as a mutable copy made by toMutableMap.
            _item = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription, _tmpEventSettings, _tmpEventConfig, _tmpEventActions, _tmpI18n, _tmpAnalyticsEndpoint!!, _tmpTheme, _tmpAllNavs, _tmpMenuItems, _tmpBottomBarItems, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions, _tmpConfig, _tmpUser.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled, _tmpAnonymizedPid!!)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Released here because this read is one-shot. The observing readers below keep their
          // query until finalize.
          _statement.release()
        }
      }
    })
  }

  /**
   * Flow form of getAllEvents, with the same SELECT and row mapping, run again each time the
   * events table changes. If a forced non-null column holds a NULL, that run throws, and the
   * exception reaches the collector and ends the flow.
   */
  override fun observeAllEvents(): Flow<List<PrireRoEvent>> {
    val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Any insert, replace or delete on the events table re-runs the full mapping of every stored
    // event, not only of the changed row.
    return CoroutinesRoom.createFlow(db, false, arrayOf("events"), object : Callable<List<PrireRoEvent>> {
      // Every re-run reuses the same pooled query, so it is handed back only when the callable
      // itself is garbage collected.
      protected fun finalize() {
        _statement.release()
      }

      @Throws(Exception::class)
      override fun call(): List<PrireRoEvent> {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          val _cursorIndexOfEid: Int = 0
          val _cursorIndexOfPid: Int = 1
          val _cursorIndexOfAppEIDPID: Int = 2
          val _cursorIndexOfActCode: Int = 3
          val _cursorIndexOfAuthKey: Int = 4
          val _cursorIndexOfImgUrl: Int = 5
          val _cursorIndexOfIsActivating: Int = 6
          val _cursorIndexOfIsInvitation: Int = 7
          val _cursorIndexOfIsTestEvent: Int = 8
          val _cursorIndexOfLanguages: Int = 9
          val _cursorIndexOfMixPanelPID: Int = 10
          val _cursorIndexOfActivationUUID: Int = 11
          val _cursorIndexOfPrivateKey: Int = 12
          val _cursorIndexOfManifest: Int = 13
          val _cursorIndexOfNodeUrl: Int = 14
          val _cursorIndexOfParentEvent: Int = 15
          val _cursorIndexOfCategoryId: Int = 16
          val _cursorIndexOfEventDescription: Int = 17
          val _cursorIndexOfEventSettings: Int = 18
          val _cursorIndexOfEventConfig: Int = 19
          val _cursorIndexOfEventActions: Int = 20
          val _cursorIndexOfI18n: Int = 21
          val _cursorIndexOfAnalyticsEndpoint: Int = 22
          val _cursorIndexOfTheme: Int = 23
          val _cursorIndexOfAllNavs: Int = 24
          val _cursorIndexOfMenuItems: Int = 25
          val _cursorIndexOfBottomBarItems: Int = 26
          val _cursorIndexOfOfflineBannerUrl: Int = 27
          val _cursorIndexOfOfflineAgenda: Int = 28
          val _cursorIndexOfLastOfflineRefreshMillis: Int = 29
          val _cursorIndexOfDynamicExtensions: Int = 30
          val _cursorIndexOfConfig: Int = 31
          val _cursorIndexOfUser: Int = 32
          val _cursorIndexOfTimeZoneName: Int = 33
          val _cursorIndexOfStage: Int = 34
          val _cursorIndexOfActiveEvent: Int = 35
          val _cursorIndexOfIsActivationStoryboardChecked: Int = 36
          val _cursorIndexOfStreamID3Enabled: Int = 37
          val _cursorIndexOfAnonymizedPid: Int = 38
          // A new list is built on every run, so later runs do not change a list that has already
          // been emitted.
          val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: PrireRoEvent
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: List<String>
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLanguages)
            }
            _tmpLanguages = Converters.toStringList(_tmp_3)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: Map<String, Any>
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfManifest)
            }
            _tmpManifest = Converters.toMap(_tmp_4)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: Map<String, Any>
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEventDescription)
            }
            _tmpEventDescription = Converters.toMap(_tmp_5)
            val _tmpEventSettings: Map<String, Any>
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEventSettings)
            }
            _tmpEventSettings = Converters.toMap(_tmp_6)
            val _tmpEventConfig: Map<String, Any>
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEventConfig)
            }
            _tmpEventConfig = Converters.toMap(_tmp_7)
            val _tmpEventActions: Map<String, Any>
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfEventActions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEventActions)
            }
            _tmpEventActions = Converters.toMap(_tmp_8)
            val _tmpI18n: Map<String, Any>
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfI18n)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfI18n)
            }
            _tmpI18n = Converters.toMap(_tmp_9)
            val _tmpAnalyticsEndpoint: String?
            if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) {
              _tmpAnalyticsEndpoint = null
            } else {
              _tmpAnalyticsEndpoint = _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
            }
            val _tmpTheme: Map<String, Any>
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTheme)
            }
            _tmpTheme = Converters.toMap(_tmp_10)
            val _tmpAllNavs: Map<String, Any>
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfAllNavs)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAllNavs)
            }
            _tmpAllNavs = Converters.toMap(_tmp_11)
            val _tmpMenuItems: Map<String, Any>
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfMenuItems)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMenuItems)
            }
            _tmpMenuItems = Converters.toMap(_tmp_12)
            val _tmpBottomBarItems: Map<String, Any>
            val _tmp_13: String?
            if (_cursor.isNull(_cursorIndexOfBottomBarItems)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfBottomBarItems)
            }
            _tmpBottomBarItems = Converters.toMap(_tmp_13)
            val _tmpOfflineBannerUrl: String?
            if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) {
              _tmpOfflineBannerUrl = null
            } else {
              _tmpOfflineBannerUrl = _cursor.getString(_cursorIndexOfOfflineBannerUrl)
            }
            val _tmpOfflineAgenda: Map<String, Any>
            val _tmp_14: String?
            if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfOfflineAgenda)
            }
            _tmpOfflineAgenda = Converters.toMap(_tmp_14)
            val _tmpLastOfflineRefreshMillis: Long
            _tmpLastOfflineRefreshMillis = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
            val _tmpDynamicExtensions: Map<String, Any>
            val _tmp_15: String?
            if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDynamicExtensions)
            }
            _tmpDynamicExtensions = Converters.toMap(_tmp_15)
            val _tmpConfig: Map<String, Any>
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfConfig)
            }
            _tmpConfig = Converters.toMap(_tmp_16)
            val _tmpUser: Map<String, Any>
            val _tmp_17: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUser)
            }
            _tmpUser = Converters.toMap(_tmp_17)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_18: Int
            _tmp_18 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_18 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_19: Int
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_19 != 0
            val _tmpStreamID3Enabled: Map<String, Any>
            val _tmp_20: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            _tmpStreamID3Enabled = Converters.toMap(_tmp_20)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            // Same constructor mapping as getAllEvents. This class builds PrireRoEvent from a
            // cursor in five places, and a change to its constructor has to be made in each of
            // them.
            _item = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription, _tmpEventSettings, _tmpEventConfig, _tmpEventActions, _tmpI18n, _tmpAnalyticsEndpoint!!, _tmpTheme, _tmpAllNavs, _tmpMenuItems, _tmpBottomBarItems, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions, _tmpConfig, _tmpUser.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled, _tmpAnonymizedPid!!)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed after a run. The query stays acquired for the next
          // invalidation.
          _cursor.close()
        }
      }
    })
  }

  /**
   * Emits the events whose isInvitation column equals 1 and runs the query again on any change to
   * the events table. bind writes true as 1, so every event inserted with isInvitation true
   * appears here.
   */
  override fun observeInvitations(): Flow<List<PrireRoEvent>> {
    val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE isInvitation = 1"
    // The literal 1 in the WHERE clause needs no bind argument, so the query is acquired with zero
    // arguments.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Room tracks changes per table, not per row, so an update to an event that is not an
    // invitation also re-runs this query.
    return CoroutinesRoom.createFlow(db, false, arrayOf("events"), object : Callable<List<PrireRoEvent>> {
      protected fun finalize() {
        _statement.release()
      }

      @Throws(Exception::class)
      override fun call(): List<PrireRoEvent> {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          val _cursorIndexOfEid: Int = 0
          val _cursorIndexOfPid: Int = 1
          val _cursorIndexOfAppEIDPID: Int = 2
          val _cursorIndexOfActCode: Int = 3
          val _cursorIndexOfAuthKey: Int = 4
          val _cursorIndexOfImgUrl: Int = 5
          val _cursorIndexOfIsActivating: Int = 6
          val _cursorIndexOfIsInvitation: Int = 7
          val _cursorIndexOfIsTestEvent: Int = 8
          val _cursorIndexOfLanguages: Int = 9
          val _cursorIndexOfMixPanelPID: Int = 10
          val _cursorIndexOfActivationUUID: Int = 11
          val _cursorIndexOfPrivateKey: Int = 12
          val _cursorIndexOfManifest: Int = 13
          val _cursorIndexOfNodeUrl: Int = 14
          val _cursorIndexOfParentEvent: Int = 15
          val _cursorIndexOfCategoryId: Int = 16
          val _cursorIndexOfEventDescription: Int = 17
          val _cursorIndexOfEventSettings: Int = 18
          val _cursorIndexOfEventConfig: Int = 19
          val _cursorIndexOfEventActions: Int = 20
          val _cursorIndexOfI18n: Int = 21
          val _cursorIndexOfAnalyticsEndpoint: Int = 22
          val _cursorIndexOfTheme: Int = 23
          val _cursorIndexOfAllNavs: Int = 24
          val _cursorIndexOfMenuItems: Int = 25
          val _cursorIndexOfBottomBarItems: Int = 26
          val _cursorIndexOfOfflineBannerUrl: Int = 27
          val _cursorIndexOfOfflineAgenda: Int = 28
          val _cursorIndexOfLastOfflineRefreshMillis: Int = 29
          val _cursorIndexOfDynamicExtensions: Int = 30
          val _cursorIndexOfConfig: Int = 31
          val _cursorIndexOfUser: Int = 32
          val _cursorIndexOfTimeZoneName: Int = 33
          val _cursorIndexOfStage: Int = 34
          val _cursorIndexOfActiveEvent: Int = 35
          val _cursorIndexOfIsActivationStoryboardChecked: Int = 36
          val _cursorIndexOfStreamID3Enabled: Int = 37
          val _cursorIndexOfAnonymizedPid: Int = 38
          val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
          // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them.
          while (_cursor.moveToNext()) {
            val _item: PrireRoEvent
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            // For rows that pass the WHERE clause the stored value is 1, so this reads true.
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: List<String>
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLanguages)
            }
            _tmpLanguages = Converters.toStringList(_tmp_3)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: Map<String, Any>
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfManifest)
            }
            _tmpManifest = Converters.toMap(_tmp_4)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: Map<String, Any>
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEventDescription)
            }
            _tmpEventDescription = Converters.toMap(_tmp_5)
            val _tmpEventSettings: Map<String, Any>
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEventSettings)
            }
            _tmpEventSettings = Converters.toMap(_tmp_6)
            val _tmpEventConfig: Map<String, Any>
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEventConfig)
            }
            _tmpEventConfig = Converters.toMap(_tmp_7)
            val _tmpEventActions: Map<String, Any>
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfEventActions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEventActions)
            }
            _tmpEventActions = Converters.toMap(_tmp_8)
            val _tmpI18n: Map<String, Any>
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfI18n)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfI18n)
            }
            _tmpI18n = Converters.toMap(_tmp_9)
            val _tmpAnalyticsEndpoint: String?
            if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) {
              _tmpAnalyticsEndpoint = null
            } else {
              _tmpAnalyticsEndpoint = _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
            }
            val _tmpTheme: Map<String, Any>
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTheme)
            }
            _tmpTheme = Converters.toMap(_tmp_10)
            val _tmpAllNavs: Map<String, Any>
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfAllNavs)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAllNavs)
            }
            _tmpAllNavs = Converters.toMap(_tmp_11)
            val _tmpMenuItems: Map<String, Any>
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfMenuItems)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMenuItems)
            }
            _tmpMenuItems = Converters.toMap(_tmp_12)
            val _tmpBottomBarItems: Map<String, Any>
            val _tmp_13: String?
            if (_cursor.isNull(_cursorIndexOfBottomBarItems)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfBottomBarItems)
            }
            _tmpBottomBarItems = Converters.toMap(_tmp_13)
            val _tmpOfflineBannerUrl: String?
            if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) {
              _tmpOfflineBannerUrl = null
            } else {
              _tmpOfflineBannerUrl = _cursor.getString(_cursorIndexOfOfflineBannerUrl)
            }
            val _tmpOfflineAgenda: Map<String, Any>
            val _tmp_14: String?
            if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfOfflineAgenda)
            }
            _tmpOfflineAgenda = Converters.toMap(_tmp_14)
            val _tmpLastOfflineRefreshMillis: Long
            _tmpLastOfflineRefreshMillis = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
            val _tmpDynamicExtensions: Map<String, Any>
            val _tmp_15: String?
            if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDynamicExtensions)
            }
            _tmpDynamicExtensions = Converters.toMap(_tmp_15)
            val _tmpConfig: Map<String, Any>
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfConfig)
            }
            _tmpConfig = Converters.toMap(_tmp_16)
            val _tmpUser: Map<String, Any>
            val _tmp_17: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUser)
            }
            _tmpUser = Converters.toMap(_tmp_17)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_18: Int
            _tmp_18 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_18 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_19: Int
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_19 != 0
            val _tmpStreamID3Enabled: Map<String, Any>
            val _tmp_20: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            _tmpStreamID3Enabled = Converters.toMap(_tmp_20)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            _item = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription, _tmpEventSettings, _tmpEventConfig, _tmpEventActions, _tmpI18n, _tmpAnalyticsEndpoint!!, _tmpTheme, _tmpAllNavs, _tmpMenuItems, _tmpBottomBarItems, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions, _tmpConfig, _tmpUser.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled, _tmpAnonymizedPid!!)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed in finally even when mapping throws. The query itself stays
          // acquired for the next run.
          _cursor.close()
        }
      }
    })
  }

  /**
   * Counts event rows the same way countAccounts counts accounts: COUNT() returns one row, a
   * cancellation signal is used on API 16 and above, and the query is released after the read. An
   * empty events table gives 0.
   */
  override suspend fun countEvents(): Int? {
    val _sql: String = "SELECT COUNT() From events"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal?
    if (Build.VERSION.SDK_INT >= 16) {
      _cancellationSignal = createCancellationSignal()
    } else {
      _cancellationSignal = null
    }
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<Int?> {
      @Throws(Exception::class)
      override fun call(): Int? {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getInt(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up one event by eid and pid. eid fills the first placeholder and pid the second,
   * following their order in the WHERE clause.
   */
  override suspend fun getEvent(eid: String, pid: String): PrireRoEvent? {
    // Unlike the other event reads, this one uses SELECT *, so the column order comes from the
    // table definition rather than from an explicit list.
    val _sql: String = "SELECT * From events WHERE eid = ? AND pid = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (eid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, eid)
    }
    _argIndex = 2
    if (pid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, pid)
    }
    val _cancellationSignal: CancellationSignal?
    if (Build.VERSION.SDK_INT >= 16) {
      _cancellationSignal = createCancellationSignal()
    } else {
      _cancellationSignal = null
    }
    // Row mapping for this SELECT * query is done by PrireRoEventReader, which receives the bound
    // statement.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, PrireRoEventReader(this, _statement))
  }

  /**
   * Returns the first row with activeEvent = 1, or null when no row has it. If several rows carry
   * the flag, only the one SQLite returns first is mapped. Nothing in this query decides which row
   * that is.
   */
  override suspend fun getActiveEvent(): PrireRoEvent? {
    val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE activeEvent = 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal?
    if (Build.VERSION.SDK_INT >= 16) {
      _cancellationSignal = createCancellationSignal()
    } else {
      _cancellationSignal = null
    }
    // Runs once under the cancellation signal. The cursor and the query are both freed in finally.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<PrireRoEvent?> {
      @Throws(Exception::class)
      override fun call(): PrireRoEvent? {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          val _cursorIndexOfEid: Int = 0
          val _cursorIndexOfPid: Int = 1
          val _cursorIndexOfAppEIDPID: Int = 2
          val _cursorIndexOfActCode: Int = 3
          val _cursorIndexOfAuthKey: Int = 4
          val _cursorIndexOfImgUrl: Int = 5
          val _cursorIndexOfIsActivating: Int = 6
          val _cursorIndexOfIsInvitation: Int = 7
          val _cursorIndexOfIsTestEvent: Int = 8
          val _cursorIndexOfLanguages: Int = 9
          val _cursorIndexOfMixPanelPID: Int = 10
          val _cursorIndexOfActivationUUID: Int = 11
          val _cursorIndexOfPrivateKey: Int = 12
          val _cursorIndexOfManifest: Int = 13
          val _cursorIndexOfNodeUrl: Int = 14
          val _cursorIndexOfParentEvent: Int = 15
          val _cursorIndexOfCategoryId: Int = 16
          val _cursorIndexOfEventDescription: Int = 17
          val _cursorIndexOfEventSettings: Int = 18
          val _cursorIndexOfEventConfig: Int = 19
          val _cursorIndexOfEventActions: Int = 20
          val _cursorIndexOfI18n: Int = 21
          val _cursorIndexOfAnalyticsEndpoint: Int = 22
          val _cursorIndexOfTheme: Int = 23
          val _cursorIndexOfAllNavs: Int = 24
          val _cursorIndexOfMenuItems: Int = 25
          val _cursorIndexOfBottomBarItems: Int = 26
          val _cursorIndexOfOfflineBannerUrl: Int = 27
          val _cursorIndexOfOfflineAgenda: Int = 28
          val _cursorIndexOfLastOfflineRefreshMillis: Int = 29
          val _cursorIndexOfDynamicExtensions: Int = 30
          val _cursorIndexOfConfig: Int = 31
          val _cursorIndexOfUser: Int = 32
          val _cursorIndexOfTimeZoneName: Int = 33
          val _cursorIndexOfStage: Int = 34
          val _cursorIndexOfActiveEvent: Int = 35
          val _cursorIndexOfIsActivationStoryboardChecked: Int = 36
          val _cursorIndexOfStreamID3Enabled: Int = 37
          val _cursorIndexOfAnonymizedPid: Int = 38
          // moveToFirst returns false for an empty result, which yields null instead of an
          // exception.
          val _result: PrireRoEvent?
          if (_cursor.moveToFirst()) {
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: List<String>
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLanguages)
            }
            _tmpLanguages = Converters.toStringList(_tmp_3)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: Map<String, Any>
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfManifest)
            }
            _tmpManifest = Converters.toMap(_tmp_4)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: Map<String, Any>
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEventDescription)
            }
            _tmpEventDescription = Converters.toMap(_tmp_5)
            val _tmpEventSettings: Map<String, Any>
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEventSettings)
            }
            _tmpEventSettings = Converters.toMap(_tmp_6)
            val _tmpEventConfig: Map<String, Any>
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEventConfig)
            }
            _tmpEventConfig = Converters.toMap(_tmp_7)
            val _tmpEventActions: Map<String, Any>
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfEventActions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEventActions)
            }
            _tmpEventActions = Converters.toMap(_tmp_8)
            val _tmpI18n: Map<String, Any>
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfI18n)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfI18n)
            }
            _tmpI18n = Converters.toMap(_tmp_9)
            val _tmpAnalyticsEndpoint: String?
            if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) {
              _tmpAnalyticsEndpoint = null
            } else {
              _tmpAnalyticsEndpoint = _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
            }
            val _tmpTheme: Map<String, Any>
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTheme)
            }
            _tmpTheme = Converters.toMap(_tmp_10)
            val _tmpAllNavs: Map<String, Any>
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfAllNavs)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAllNavs)
            }
            _tmpAllNavs = Converters.toMap(_tmp_11)
            val _tmpMenuItems: Map<String, Any>
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfMenuItems)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMenuItems)
            }
            _tmpMenuItems = Converters.toMap(_tmp_12)
            val _tmpBottomBarItems: Map<String, Any>
            val _tmp_13: String?
            if (_cursor.isNull(_cursorIndexOfBottomBarItems)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfBottomBarItems)
            }
            _tmpBottomBarItems = Converters.toMap(_tmp_13)
            val _tmpOfflineBannerUrl: String?
            if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) {
              _tmpOfflineBannerUrl = null
            } else {
              _tmpOfflineBannerUrl = _cursor.getString(_cursorIndexOfOfflineBannerUrl)
            }
            val _tmpOfflineAgenda: Map<String, Any>
            val _tmp_14: String?
            if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfOfflineAgenda)
            }
            _tmpOfflineAgenda = Converters.toMap(_tmp_14)
            val _tmpLastOfflineRefreshMillis: Long
            _tmpLastOfflineRefreshMillis = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
            val _tmpDynamicExtensions: Map<String, Any>
            val _tmp_15: String?
            if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDynamicExtensions)
            }
            _tmpDynamicExtensions = Converters.toMap(_tmp_15)
            val _tmpConfig: Map<String, Any>
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfConfig)
            }
            _tmpConfig = Converters.toMap(_tmp_16)
            val _tmpUser: Map<String, Any>
            val _tmp_17: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUser)
            }
            _tmpUser = Converters.toMap(_tmp_17)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_18: Int
            _tmp_18 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_18 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_19: Int
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_19 != 0
            val _tmpStreamID3Enabled: Map<String, Any>
            val _tmp_20: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            _tmpStreamID3Enabled = Converters.toMap(_tmp_20)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            // Same mapping as the list readers. A NULL in any forced column makes getActiveEvent
            // throw instead of returning null.
            _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription, _tmpEventSettings, _tmpEventConfig, _tmpEventActions, _tmpI18n, _tmpAnalyticsEndpoint!!, _tmpTheme, _tmpAllNavs, _tmpMenuItems, _tmpBottomBarItems, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions, _tmpConfig, _tmpUser.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled, _tmpAnonymizedPid!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Released after the single read, as in the other suspend queries.
          _statement.release()
        }
      }
    })
  }

  /**
   * LiveData form of getActiveEvent. While the LiveData has active observers, Room's invalidation
   * tracker runs the callable again whenever the events table changes and posts either the first
   * active event or null. The query is kept for all runs and released only in finalize.
   */
  override fun observeActiveEvent(): LiveData<PrireRoEvent?> {
    val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE activeEvent = 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The false flag runs each read outside a transaction. Only events is watched, so changes to
    // accounts or responses never trigger a re-run.
    return db.invalidationTracker.createLiveData(arrayOf("events"), false, object : Callable<PrireRoEvent?> {
      protected fun finalize() {
        _statement.release()
      }

      @Throws(Exception::class)
      override fun call(): PrireRoEvent? {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          val _cursorIndexOfEid: Int = 0
          val _cursorIndexOfPid: Int = 1
          val _cursorIndexOfAppEIDPID: Int = 2
          val _cursorIndexOfActCode: Int = 3
          val _cursorIndexOfAuthKey: Int = 4
          val _cursorIndexOfImgUrl: Int = 5
          val _cursorIndexOfIsActivating: Int = 6
          val _cursorIndexOfIsInvitation: Int = 7
          val _cursorIndexOfIsTestEvent: Int = 8
          val _cursorIndexOfLanguages: Int = 9
          val _cursorIndexOfMixPanelPID: Int = 10
          val _cursorIndexOfActivationUUID: Int = 11
          val _cursorIndexOfPrivateKey: Int = 12
          val _cursorIndexOfManifest: Int = 13
          val _cursorIndexOfNodeUrl: Int = 14
          val _cursorIndexOfParentEvent: Int = 15
          val _cursorIndexOfCategoryId: Int = 16
          val _cursorIndexOfEventDescription: Int = 17
          val _cursorIndexOfEventSettings: Int = 18
          val _cursorIndexOfEventConfig: Int = 19
          val _cursorIndexOfEventActions: Int = 20
          val _cursorIndexOfI18n: Int = 21
          val _cursorIndexOfAnalyticsEndpoint: Int = 22
          val _cursorIndexOfTheme: Int = 23
          val _cursorIndexOfAllNavs: Int = 24
          val _cursorIndexOfMenuItems: Int = 25
          val _cursorIndexOfBottomBarItems: Int = 26
          val _cursorIndexOfOfflineBannerUrl: Int = 27
          val _cursorIndexOfOfflineAgenda: Int = 28
          val _cursorIndexOfLastOfflineRefreshMillis: Int = 29
          val _cursorIndexOfDynamicExtensions: Int = 30
          val _cursorIndexOfConfig: Int = 31
          val _cursorIndexOfUser: Int = 32
          val _cursorIndexOfTimeZoneName: Int = 33
          val _cursorIndexOfStage: Int = 34
          val _cursorIndexOfActiveEvent: Int = 35
          val _cursorIndexOfIsActivationStoryboardChecked: Int = 36
          val _cursorIndexOfStreamID3Enabled: Int = 37
          val _cursorIndexOfAnonymizedPid: Int = 38
          val _result: PrireRoEvent?
          if (_cursor.moveToFirst()) {
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: List<String>
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLanguages)
            }
            _tmpLanguages = Converters.toStringList(_tmp_3)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: Map<String, Any>
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfManifest)
            }
            _tmpManifest = Converters.toMap(_tmp_4)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: Map<String, Any>
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEventDescription)
            }
            _tmpEventDescription = Converters.toMap(_tmp_5)
            val _tmpEventSettings: Map<String, Any>
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEventSettings)
            }
            _tmpEventSettings = Converters.toMap(_tmp_6)
            val _tmpEventConfig: Map<String, Any>
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEventConfig)
            }
            _tmpEventConfig = Converters.toMap(_tmp_7)
            val _tmpEventActions: Map<String, Any>
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfEventActions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEventActions)
            }
            _tmpEventActions = Converters.toMap(_tmp_8)
            val _tmpI18n: Map<String, Any>
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfI18n)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfI18n)
            }
            _tmpI18n = Converters.toMap(_tmp_9)
            val _tmpAnalyticsEndpoint: String?
            if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) {
              _tmpAnalyticsEndpoint = null
            } else {
              _tmpAnalyticsEndpoint = _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
            }
            val _tmpTheme: Map<String, Any>
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTheme)
            }
            _tmpTheme = Converters.toMap(_tmp_10)
            val _tmpAllNavs: Map<String, Any>
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfAllNavs)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAllNavs)
            }
            _tmpAllNavs = Converters.toMap(_tmp_11)
            val _tmpMenuItems: Map<String, Any>
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfMenuItems)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMenuItems)
            }
            _tmpMenuItems = Converters.toMap(_tmp_12)
            val _tmpBottomBarItems: Map<String, Any>
            val _tmp_13: String?
            if (_cursor.isNull(_cursorIndexOfBottomBarItems)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfBottomBarItems)
            }
            _tmpBottomBarItems = Converters.toMap(_tmp_13)
            val _tmpOfflineBannerUrl: String?
            if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) {
              _tmpOfflineBannerUrl = null
            } else {
              _tmpOfflineBannerUrl = _cursor.getString(_cursorIndexOfOfflineBannerUrl)
            }
            val _tmpOfflineAgenda: Map<String, Any>
            val _tmp_14: String?
            if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfOfflineAgenda)
            }
            _tmpOfflineAgenda = Converters.toMap(_tmp_14)
            val _tmpLastOfflineRefreshMillis: Long
            _tmpLastOfflineRefreshMillis = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
            val _tmpDynamicExtensions: Map<String, Any>
            val _tmp_15: String?
            if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDynamicExtensions)
            }
            _tmpDynamicExtensions = Converters.toMap(_tmp_15)
            val _tmpConfig: Map<String, Any>
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfConfig)
            }
            _tmpConfig = Converters.toMap(_tmp_16)
            val _tmpUser: Map<String, Any>
            val _tmp_17: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUser)
            }
            _tmpUser = Converters.toMap(_tmp_17)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_18: Int
            _tmp_18 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_18 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_19: Int
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_19 != 0
            val _tmpStreamID3Enabled: Map<String, Any>
            val _tmp_20: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            _tmpStreamID3Enabled = Converters.toMap(_tmp_20)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription, _tmpEventSettings, _tmpEventConfig, _tmpEventActions, _tmpI18n, _tmpAnalyticsEndpoint!!, _tmpTheme, _tmpAllNavs, _tmpMenuItems, _tmpBottomBarItems, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions, _tmpConfig, _tmpUser.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled, _tmpAnonymizedPid!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed after each run, but the query is not released, because the
          // LiveData may run it again.
          _cursor.close()
        }
      }
    })
  }

  /**
   * Reads the stored analytics batch for one appEidPid, or null when no row matches. The events
   * column is parsed directly with the object mapper and Converters.AnalyticsEventsType, not
   * through a Converters helper, matching how insertAnalyticsEvent serialized it.
   */
  override suspend fun getAnalyticsEvents(appEidPid: String): AnalyticsEvent? {
    val _sql: String = "SELECT * From analytics_events WHERE appEIDPID = ?"
    // One argument for the single placeholder. SQLite matches column names in SQL without regard
    // to case, so appEIDPID in the WHERE clause refers to the column the insert writes as
    // appEidPid.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (appEidPid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appEidPid)
    }
    val _cancellationSignal: CancellationSignal?
    if (Build.VERSION.SDK_INT >= 16) {
      _cancellationSignal = createCancellationSignal()
    } else {
      _cancellationSignal = null
    }
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<AnalyticsEvent?> {
      @Throws(Exception::class)
      override fun call(): AnalyticsEvent? {
        val _cursor: Cursor = db.query(_statement, null)
        try {
          // Columns are found by name because of SELECT *. A renamed column fails here with an
          // exception.
          val _cursorIndexOfAppEidPid: Int = getColumnIndexOrThrow(_cursor, "appEidPid")
          val _cursorIndexOfEvents: Int = getColumnIndexOrThrow(_cursor, "events")
          val _result: AnalyticsEvent?
          if (_cursor.moveToFirst()) {
            val _tmpAppEidPid: String?
            if (_cursor.isNull(_cursorIndexOfAppEidPid)) {
              _tmpAppEidPid = null
            } else {
              _tmpAppEidPid = _cursor.getString(_cursorIndexOfAppEidPid)
            }
            val _tmpEvents: List<Map<String, Any>>
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfEvents)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEvents)
            }
            // _tmp!! throws on a NULL events column before any parsing. The cast is unchecked, so
            // the element types of the parsed list are not verified until the maps are used.
            @Suppress("UNCHECKED_CAST")
            _tmpEvents = ObjectMapperFactory.getObjectMapper().readValue(_tmp!!, Converters.AnalyticsEventsType()) as List<Map<String, Any>>
            // appEidPid is forced non-null as well, so a NULL key in a matched row throws.
            _result = AnalyticsEvent(_tmpAppEidPid!!, _tmpEvents)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The cursor and the query are both freed in finally, so a parse failure still returns
          // the query to the pool.
          _statement.release()
        }
      }
    })
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      // No type converters have to be supplied from outside. JSON conversion is handled inline
      // through ObjectMapperFactory and Converters.
      return Collections.emptyList()
    }
  }
}
