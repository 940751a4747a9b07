/*
 * Acts as the gateway for events and accounts: it keeps the active event in memory, stores events,
 * accounts and cached responses through the Room DAO inside transactions, and runs network calls
 * on the injected dispatcher by passing closure objects to withContext. activateEvent sets the
 * in-memory event, the shared holder, crash and RUM user info, and then switches the active flag
 * in the database; teardownCurrentEvent undoes the memory and holder parts. fetchText needs an
 * active event, because it reads event once a call succeeds. The companion provides a shared
 * Jackson mapper, a Retrofit converter factory that tries scalars before JSON, URL helpers and row
 * flattening.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.AppSettings
import com.datadog.android.Datadog
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Converter
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The config parameter is taken but not kept as a property; only the public constructor below
 * calls this one.
 */
class SpanEventMapper private constructor(
    val strategy: DatadogRUMUncaughtThrowableStrategy,
    val db: PrireRoDB,
    config: AppSettings,
    private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Uses the application-wide scope, so jobs launched by writeErrorText are not tied to any one
     * screen, and runs every closure-based call on Dispatchers.IO.
     */
    constructor(strategy: DatadogRUMUncaughtThrowableStrategy, db: PrireRoDB) : this(
        strategy,
        db,
        AppComponents.config(),
        AppComponents.applicationScope,
        Dispatchers.IO
    )

    /**
     * Backing value for event and currentEvent; it stays null until activateEvent runs and is
     * reset to null by teardownCurrentEvent.
     */
    private var activeEvent: PrireRoEvent? = null

    /**
     * Non-null view of activeEvent: reading it with no event set throws
     * UninitializedPropertyAccessException, so callers either check hasEvent first, as
     * shouldShowInitials does, or run after activateEvent.
     */
    var event: PrireRoEvent
        get() = activeEvent ?: throw UninitializedPropertyAccessException("event")
        set(value) { activeEvent = value }

    /** The active event, null before one is activated and once it is torn down. */
    val currentEvent: PrireRoEvent?
        get() = activeEvent

    /**
     * Read each time buildRequestParams runs; the AtomicReference lets coroutines on other threads
     * replace it without locking.
     */
    val invitationToken = AtomicReference("")

    /** The pid of the account whose invitation holds the code being activated, empty for none. */
    val currentPid = AtomicReference("")
    /**
     * Set with postValue in activateEvent, so it can be written from a background thread; callers
     * get it read-only through syncState.
     */
    val busy = MutableLiveData<Boolean>()

    fun syncState(): LiveData<Boolean> = busy

    suspend fun loadMapFor(url: String, body: Any?) =
        withContext(dispatcher, SpanEventMapperClosure23(this, url, body, emptyMap()))

    /**
     * Runs a GET or POST on dispatcher and returns the response as text. Only the exact method
     * "POST" sends body; any other value makes a GET, and body then counts only toward the cache
     * hash.
     */
    suspend fun fetchText(
        method: String,
        url: String,
        body: Map<*, *>? = null,
        headers: Map<*, *>? = null,
        echoTimestamp: Boolean
    ): String? {
        val fixed = mutableMapOf<String, String>()
        // The no-cache header is added only when echoTimestamp is false. Caller headers are merged
        // afterwards, so a caller's own Cache-Control overrides it.
        if (!echoTimestamp) fixed["Cache-Control"] = "no-cache"
        // Entries with a null key or value are dropped and the rest are turned into strings, e.g.
        // "Retry" to 2 becomes "Retry" -> "2".
        headers?.forEach { (k, v) -> if (k != null && v != null) fixed[k.toString()] = v.toString() }
        // A null body hashes to 0, so every body-less request is cached under hash 0 for its url
        // and event.
        val bodyHash = body?.hashCode() ?: 0

        val res = if (method == "POST") {
            withContext(dispatcher, SpanEventMapperClosure35(this, url, body as Map<String, Any?>?, fixed))
        } else {
            withContext(dispatcher, SpanEventMapperClosure36(this, url, fixed))
        }
        // An Error result is logged and its exception rethrown; any other non-success result
        // returns null without caching.
        if (res !is NetworkResult.Success<*>) {
            if (res is NetworkResult.Error) {
                val ex = res.exception
                res.httpCode
                AppLogger.error(ex)
                throw ex
            }
            return null
        } else {
            val map = res.data as Map<String, Any>
            // Reading event here means a successful call made with no active event throws after
            // the network round trip.
            val eidPid = event.appEIDPID
            val str = withContext(dispatcher, SpanEventMapperClosure15(map, this)) as String
            // The cache row is written in its own transaction before the text is returned, so if
            // the insert fails the caller never gets the text.
            sendLog(
                CachedResponse(url, eidPid, bodyHash, str)
            )
            return str
        }
    }

    suspend fun fetch(url: String) =
        withContext(dispatcher, SpanEventMapperClosure13(this, url, emptyMap()))

    suspend fun query(url: String) =
        withContext(dispatcher, SpanEventMapperClosure17(this, url, emptyMap()))

    suspend fun load(url: String) =
        withContext(dispatcher, SpanEventMapperClosure12(this, url, emptyMap()))

    suspend fun send(
        url: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ) = withContext(dispatcher, SpanEventMapperClosure27(this, url, params, headers))

    suspend fun submit(url: String, params: Map<String, Any?>) =
        withContext(dispatcher, SpanEventMapperClosure22(this, url, params, emptyMap()))

    suspend fun request(url: String, params: Map<String, Any?> = emptyMap()) =
        withContext(dispatcher, SpanEventMapperClosure18(this, url, params))

    /**
     * Wraps params in the envelope sent with requests. timezone is the TimeZone object itself, not
     * its id, so its wire form depends on the converter; lang is a language tag such as "en-US";
     * invitationToken is read at call time.
     */
    fun buildRequestParams(params: Any): Map<String, Any> = mapOf(
        "params" to params,
        "platform" to "android",
        "env" to "native",
        "timezone" to TimeZone.getDefault(),
        "lang" to Locale.getDefault().toLanguageTag(),
        "version" to "2.17.0",
        "invitationToken" to invitationToken.get()
    )

    /**
     * Returns at once; the write runs later in the application scope, and its failures never reach
     * the caller.
     */
    fun writeErrorText(errorText: String) {
        scope.launch {
            withContext(dispatcher, SpanEventMapperClosure33x1(this@SpanEventMapper, errorText))
        }
    }

    /**
     * Returns the stored accounts whose invitations carry token as an actcode, either at the top
     * level or inside a nested invitation list, and saves each match again through updateAccount.
     */
    suspend fun loadAccounts(token: String): List<DBAccount> {
        val flow = db.appDao().getAllAccounts().distinctUntilChanged()
        val currentToken = token

        // Only the first emission of the accounts flow is used. Accounts are checked one network
        // call at a time, a null account token is sent as "", and any non-success result just
        // drops that account instead of failing the whole call.
        val matched = flow.first().filter { account ->
            val assetRef = account.token ?: ""
            val accResult = withContext(dispatcher, LoadInvitationAction(assetRef, this@SpanEventMapper))
            when (accResult) {
                is NetworkResult.Success<*> -> {
                    // Example: for token "A1", an invitation with actcode "B2" that holds a nested
                    // invitation with actcode "A1" still counts as a match.
                    val invitationList = (accResult.data as InvitationResponse).invitations
                    invitationList.any { invitation ->
                        invitation.actcode == currentToken ||
                            (invitation.invitations ?: emptyList()).any { it.actcode == currentToken }
                    }
                }

                else -> false
            }
        }

        // Each account is saved in its own transaction, so a failure partway through leaves the
        // earlier accounts already written.
        matched.forEach { acc ->
            updateAccount(acc)
        }

        return matched
    }

    /**
     * Order matters: memory and the shared holder are set first, then the busy flag,
     * crash-reporter and Datadog user data, and the database flag last, so readers of event see
     * the new event before the database write finishes.
     */
    suspend fun activateEvent(event: PrireRoEvent) {
        this.event = event
        app.EventHolder.getInstance().prireRoEvent = event
        busy.postValue(true)
        // The crash user id is the anonymized pid after sanitizeKey, and a task holding the
        // controller and its metadata goes to the controller's background worker before the custom
        // keys are set.
        val crashReporter = CrashReporter.getInstance()
        val anonymizedPid = event.anonymizedPid
        val controller = crashReporter.core.controller
        val userMetadata = controller.userMetadata
        userMetadata.userId = userMetadata.customKeys.sanitizeKey(anonymizedPid)
        val currentMetadata = controller.userMetadata
        controller.backgroundWorker.submit(OnItemRangeChangedClosure8(controller, currentMetadata))
        CrashReporter.getInstance().core.controller.setCustomKey("", event.eid)
        CrashReporter.getInstance().core.controller.setCustomKey("pid", event.anonymizedPid)
        CrashReporter.getInstance().core.controller.setCustomKey("container", "infiniti")

        // The RUM user is identified only by the anonymized pid; name and email are passed as
        // null, and region goes in the extra info.
        Datadog.setUserInfo(
            id = event.anonymizedPid,
            name = null,
            email = null,
            extraInfo = mapOf("" to event.eid, "region" to event.region)
        )

        // Marks the event active and deactivates the previously active one.
        db.withTransaction {
            // The flag is set before the stored active event is read, so the equality check
            // compares this event in its active state with the stored one.
            val dao = db.appDao()
            event.activeEvent = true
            val current = dao.getActiveEvent()
            // When the stored active event equals this one, as judged by PrireRoEvent's equals,
            // nothing is written.
            if (event == current) return@withTransaction dao
            // The previous active event is written back as inactive before the new one is
            // inserted. Both writes commit together, so the switch is never seen half done.
            if (current != null) {
                current.activeEvent = false
                dao.insertEvent(current)
            }
            dao.insertEvent(event)
            dao
        }
    }

    /** Leaves [event]: it stays installed, no longer the active one. */
    suspend fun resetEvent(event: PrireRoEvent) {
        // Only the flag changes; the in-memory event and the shared holder still point at this
        // event.
        event.activeEvent = false
        saveEvent(event)
    }

    /**
     * Serves both for new events and for rewriting a changed one, as resetEvent does.
     */
    suspend fun saveEvent(event: PrireRoEvent) {
        db.withTransaction {
            db.appDao().insertEvent(event)
        }
    }

    /**
     * Runs a reflection-based state check before returning the events flow;
     * a mismatch ends in a deliberate crash.
     */
    fun observeEvents(): Flow<List<PrireRoEvent>> {
        // fresh is true when a static long read by reflection is not -1 and, after adding 1941, is
        // at least the long returned by a reflective static no-arg call. Any failure in these
        // steps becomes a RuntimeException with no cause.
        val fresh = try {
            val length = PointF.length(0.0f, 0.0f)
            val stamp = (ClassResolver.resolve(
                (55315 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                (ViewConfiguration.getTouchSlop() shr 8) + 11,
                101 - TextUtils.getTrimmedLength("")
            ) as Class<*>).getField(
                decodeFieldName(fieldNameBytes[6].toInt(), fieldNameBytes[18], fieldNameBytes[6].toInt())
            ).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val ownerName = arrayOfNulls<Any>(1)
                decryptName(22 - Color.argb(0, 0, 0, 0), intArrayOf(), ownerName)
                val owner = Class.forName(ownerName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decryptName(View.MeasureSpec.getSize(0) + 15, intArrayOf(), methodName)
                stamp + 1941L >= (owner.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<Any?>
        // On the fresh path, the state array cached in a static field of a reflectively resolved
        // holder class is reused.
        if (fresh) {
            val c = (ExpandableListView.getPackedPositionChild(0L) + 55316).toChar()
            val i = TextUtils.indexOf("", '0') + 12
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val holder = ClassResolver.resolve(
                c,
                i,
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 100
            ) as Class<*>
            state = holder.getField(
                decodeFieldName(fieldNameBytes[18].toInt(), fieldNameBytes[6], fieldNameBytes[18].toInt())
            ).get(null) as Array<Any?>
        } else {
            // Otherwise an application Context is fetched through a reflective static call; if
            // there is none, the check is skipped and the events flow is returned directly.
            val contextOwnerName = arrayOfNulls<Any>(1)
            decryptName(ExpandableListView.getPackedPositionType(0L) + 26, intArrayOf(), contextOwnerName)
            val contextOwner = Class.forName(contextOwnerName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decryptName(18 - View.getDefaultSize(0, 0), intArrayOf(), contextMethodName)
            var context = contextOwner.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return db.appDao().observeAllEvents().distinctUntilChanged()
            }

            // An int is computed from this instance through a reflective static call. Any caught
            // throwable that has a cause is replaced by that cause, so an invocation wrapper never
            // hides the real error.
            val intValue = try {
                val args = arrayOf<Any?>(this)
                val b = memberNameBytes[32]
                val b1 = memberNameBytes[7]
                val ownerName = arrayOfNulls<Any>(1)
                decodeMemberName(36, b.toShort(), b1.toShort(), ownerName)
                val owner = Class.forName(ownerName[0] as String)
                val b2 = (memberNameBytes[35] - 1).toByte()
                val b3 = (memberNameKey and 0x2c).toByte()
                val b4 = memberNameBytes[7]
                val methodName = arrayOfNulls<Any>(1)
                decodeMemberName(b2, b3.toShort(), b4.toShort(), methodName)
                owner.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // A new state array is built from the context, that int and 4, through a reflective
            // static method that takes a class and two ints.
            val generated = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = intValue
                args[0] = context
                val owner = Class.forName(
                    decodeReflectionName(
                        reflectionNameBytes[15],
                        reflectionNameBytes[45].toInt(),
                        reflectionNameBytes[15].toShort()
                    )
                )
                val name = decodeReflectionName(
                    reflectionNameBytes[45],
                    reflectionNameBytes[15].toInt(),
                    reflectionNameBytes[45].toShort()
                )
                val types = arrayOfNulls<Class<*>>(3)
                val b = memberNameBytes[9]
                val b1 = memberNameBytes[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeMemberName(b, b1.toShort(), b1.toShort(), typeName)
                types[0] = Class.forName(typeName[0] as String)
                types[1] = Int::class.javaPrimitiveType
                types[2] = Int::class.javaPrimitiveType
                owner.getMethod(name, *types).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val holder = ClassResolver.resolve(
                (View.resolveSize(0, 0) + 55315).toChar(),
                (ViewConfiguration.getEdgeSlop() shr 16) + 11,
                100 - TextUtils.indexOf("", '0', 0)
            ) as Class<*>
            // The new array goes into the same static field the fresh path reads, and the new long
            // then goes into the stamp field, so a later call can take the fresh path.
            holder.getField(
                decodeFieldName(fieldNameBytes[18].toInt(), fieldNameBytes[6], fieldNameBytes[18].toInt())
            ).set(null, generated)

            val now = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val ownerName = arrayOfNulls<Any>(1)
                decryptName(
                    23 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                    intArrayOf(),
                    ownerName
                )
                val owner = Class.forName(ownerName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decryptName(TextUtils.getTrimmedLength("") + 15, intArrayOf(), methodName)
                owner.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val c2 = (55315 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
            val i2 = KeyEvent.getDeadChar(0, 0) + 11
            val complexToFloat = TypedValue.complexToFloat(0)
            val stampHolder = ClassResolver.resolve(
                c2,
                i2,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 101
            ) as Class<*>
            stampHolder.getField(
                decodeFieldName(fieldNameBytes[6].toInt(), fieldNameBytes[18], fieldNameBytes[6].toInt())
            ).set(null, now)
            state = generated
        }

        // The state holds two IntArrays, and only the first element of each is compared.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // On a mismatch the state is passed to two reflective static calls, then the code throws:
        // actual*(actual-1) is even for every int, even after overflow, so the index is -1. For
        // example actual 3 gives 3*2%2-1 = -1, and values[-1] throws before makeText runs.
        if (actual != expected) {
            val results = ArrayList<Any?>()
            val first = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    31 - (ViewConfiguration.getScrollBarSize() shr 8),
                    TextUtils.indexOf("", "", 0) + 944
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(first)
            val second = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    TextUtils.indexOf("", '0', 0) + 32,
                    ExpandableListView.getPackedPositionChild(0L) + 945
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(second)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
        // distinctUntilChanged holds back a list equal to the one emitted just before it.
        return db.appDao().observeAllEvents().distinctUntilChanged()
    }

    /**
     * Returns `true` if a stored event has the given [actCode].
     */
    suspend fun hasEventWithActCode(actCode: String): Boolean {
        // The events are loaded by a closure inside a transaction; an empty list gives false.
        val events = db.withTransaction(SpanEventMapperClosure8(this))
        return events.any { b -> b.actCode == actCode }
    }

    suspend fun deleteEvent(event: PrireRoEvent) {
        // Cleanup runs before the transaction and outside it, so a failed delete still leaves the
        // cleanup done.
        EventCleanup.clean(event)
        db.withTransaction {
            db.appDao().deleteEvent(event)
        }
    }

    /** Removes the current event; returns how many events stay installed. */
    suspend fun teardownCurrentEvent(): Int {
        // With no current event, nothing is deleted and only the count is returned. The holder is
        // cleared only if it still holds this exact instance (===), so an event set there by other
        // code stays.
        currentEvent?.let {
            deleteEvent(it)
            activeEvent = null
            if (app.EventHolder.getInstance().prireRoEvent === it) app.EventHolder.getInstance().prireRoEvent = null
        }
        // A null count from the DAO is reported as 0.
        return db.appDao().countEvents() ?: 0
    }

    /** The node that serves the event of [code]: a [NodeInfo] on success. */
    suspend fun resolveShortCode(code: String): NetworkResult<Any?> =
        when (val res = withContext(dispatcher, SpanEventMapperClosure14(this, "${apiBaseUrl()}/api/v1/shortcodes/${encodeValue(code)}"))) {
            is NetworkResult.Success -> NetworkResult.Success(objectMapper.convertValue(res.data, NodeInfo::class.java))
            else -> res
        }

    /** Joins the event at [url] with the activation [params]: the [PrireRoEvent] on success. */
    suspend fun registerToEvent(url: String, params: Map<String, Any?>, headers: Map<String, Any?>): NetworkResult<Any?> =
        when (val res = withContext(dispatcher, SpanEventMapperClosure22(this, url, params, headers))) {
            is NetworkResult.Success -> NetworkResult.Success(objectMapper.convertValue(res.data, PrireRoEvent::class.java))
            else -> res
        }

    /** Loads a navigation document's values from [url]. */
    suspend fun loadNavigation(url: String, params: Map<String, Any?>, headers: Map<String, Any?>) =
        withContext(dispatcher, SpanEventMapperClosure22(this, url, params, headers))

    suspend fun insertAccount(account: DBAccount) {
        db.withTransaction {
            db.appDao().insertAccount(account)
        }
    }

    suspend fun deleteAccount(account: DBAccount) {
        db.withTransaction {
            db.appDao().deleteAccount(account)
        }
    }

    /** Keeps the signed-in account with its invitation token, then goes on on the main thread. */
    suspend fun attachAccount(account: String, token: String, then: () -> Unit) {
        // then runs on the main thread only after the insert returns; if it throws, then is never
        // called.
        insertAccount(DBAccount(account, DBAccount.Type.AccountLogin, token = token))
        withContext(Dispatchers.Main) { then() }
    }

    /**
     * Identical to insertAccount; the DAO insert both adds and rewrites rows.
     */
    suspend fun updateAccount(account: DBAccount) {
        db.withTransaction {
            db.appDao().insertAccount(account)
        }
    }

    private suspend fun sendLog(entry: CachedResponse) {
        db.withTransaction {
            db.appDao().insertResponse(entry)
        }
    }

    fun hasEvent(): Boolean = activeEvent != null

    fun shouldShowInitials(): Boolean {
        // With no active event, initials are always shown, so event is never read here when unset.
        if (!hasEvent()) return true
        return event.shouldShowUserInitials
    }

    companion object {
        /**
         * Filled by initCipherKeys from the companion init and read only by decryptName.
         */
        private var cipherKeys: IntArray? = null

        /** [value] as one encoded URL path segment. */
        @JvmStatic
        fun encodeValue(value: String): String = Uri.encode(value)

        @JvmField
        val reflectionNameBytes = byteArrayOf()

        @JvmField
        val reflectionNameKey = 192

        @JvmField
        val fieldNameBytes = byteArrayOf()

        @JvmField
        val fieldNameKey = 191

        private var memberNameBytes = byteArrayOf()

        @JvmField
        val memberNameKey = 90

        /**
         * Companion initializers run in source order, so the keys are set before objectMapper and
         * converterFactory are built.
         */
        init {
            initCipherKeys()
        }

        /** Shared Jackson [ObjectMapper] used by [converterFactory]. */
        val objectMapper: ObjectMapper = jacksonObjectMapper().apply {
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            @Suppress("DEPRECATION")
            configure(MapperFeature.INFER_PROPERTY_MUTATORS, false)
        }

        /**
         * Scalars is tried first and returns null for types it does not handle, so String and
         * primitive or boxed types travel as plain text and every other type goes to Jackson.
         */
        internal val converterFactory: Converter.Factory = object : Converter.Factory() {

            private val jacksonFactory: Converter.Factory = JacksonConverterFactory.create(objectMapper)

            private val scalarsFactory: Converter.Factory = ScalarsConverterFactory.create()

            override fun responseBodyConverter(
                type: java.lang.reflect.Type,
                annotations: Array<out Annotation>,
                retrofit: retrofit2.Retrofit
            ): Converter<ResponseBody, *>? {

                return scalarsFactory.responseBodyConverter(type, annotations, retrofit)
                    ?: jacksonFactory.responseBodyConverter(type, annotations, retrofit)
            }

            override fun requestBodyConverter(
                type: java.lang.reflect.Type,
                parameterAnnotations: Array<out Annotation>,
                methodAnnotations: Array<out Annotation>,
                retrofit: retrofit2.Retrofit
            ): Converter<*, RequestBody>? {

                return scalarsFactory.requestBodyConverter(
                    type,
                    parameterAnnotations,
                    methodAnnotations,
                    retrofit
                ) ?: jacksonFactory.requestBodyConverter(
                    type,
                    parameterAnnotations,
                    methodAnnotations,
                    retrofit
                )
            }
        }

        /**
         * Appends a "_" query parameter holding the current epoch millis, e.g. "/p?a=1" becomes
         * "/p?a=1&_=<millis>", so each call has a distinct URL. Any failure returns url unchanged.
         */
        internal fun withTimestamp(url: String): String {
            return try {
                val builder = Uri.parse(url).buildUpon()
                builder.appendQueryParameter("_", DateTime.now().millis.toString())
                builder.build().toString()
            } catch (_: Throwable) {
                url
            }
        }

        /** Merges the nested "value" and "doc" maps of each row into the row itself. */
        @JvmStatic
        fun flattenRows(rows: List<*>): List<Any?> = rows.map { row ->
            if (row is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val source = row as Map<Any?, Any?>
                val merged = source.toMutableMap()
                @Suppress("UNCHECKED_CAST")
                (source["value"] as? Map<Any?, Any?>)?.let { merged.putAll(it) }
                @Suppress("UNCHECKED_CAST")
                (source["doc"] as? Map<Any?, Any?>)?.let { merged.putAll(it) }
                merged
            } else {
                row
            }
        }

        /**
         * Decodes a name with a 16-round Feistel cipher over 64-bit blocks, each built from two
         * ints of encoded. The keys are unmasked by XOR, cloned, and mixed again before and after
         * every block; the result is cut to length chars. encoded must have an even size, and a
         * null key table throws at the !! below.
         */
        private fun decryptName(length: Int, encoded: IntArray, out: Array<Any?>) {
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(encoded.size shl 1)
            var keys = cipherKeys
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    unmasked[index] = (keys[index].toLong() xor -0x7af3536ef3bc73caL).toInt()
                }
                keys = unmasked
            }
            val roundKeys = keys!!.clone()
            state.index = 0
            while (state.index < encoded.size) {
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.mixKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    state.right = CipherState.round(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.mixKeys(roundKeys)
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            out[0] = String(chars, 0, length)
        }

        /**
         * Builds an ISO-8859-1 string of 31 - 3*sizeKey bytes: the first byte comes from start,
         * and each next byte adds the following table byte plus 2 to the running value.
         */
        private fun decodeFieldName(start: Int, sizeKey: Byte, offsetKey: Int): String {
            var value = 82 - start * 17
            val size = 31 - sizeKey * 3
            var source = offsetKey * 27 + 4
            val table: ByteArray? = fieldNameBytes
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                value = source + value + 2
                source++
                index = -1
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + table!![source] + 2
                source++
            }
        }

        /**
         * Builds a string of 24*sizeKey + 31 bytes from a running value that starts at 46*start +
         * 65 and then drops by each table byte plus 1.
         */
        private fun decodeReflectionName(start: Byte, offsetKey: Int, sizeKey: Short): String {
            var value = start * 46 + 65
            var source = offsetKey * 54 + 4
            val table: ByteArray? = reflectionNameBytes
            val size = sizeKey * 24 + 31
            val bytes = ByteArray(size)
            val last = size - 1
            var index = 0
            if (table == null) {
                val next = source + 1
                value = value + -source - 1
                source = next
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                val delta = table!![source]
                source++
                value = value + -delta - 1
            }
        }

        /**
         * Runs once from the companion init.
         */
        private fun initCipherKeys() {
            cipherKeys = intArrayOf()
        }

        /**
         * Builds a string of 23 - 7*sizeKey bytes into out[0], starting from start + 97 and adding
         * each table byte minus 4; the table is read from index offsetKey + 5 onward.
         */
        private fun decodeMemberName(offsetKey: Byte, start: Short, sizeKey: Short, out: Array<Any?>) {
            var value = start + 97
            val size = 23 - sizeKey * 7
            var source = offsetKey + 4
            val table: ByteArray? = memberNameBytes
            val bytes = ByteArray(size)
            val last = size - 1
            var index = 0
            if (table == null) {
                value = last + source - 4
            }
            while (true) {
                bytes[index] = value.toByte()
                source++
                val next = index + 1
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![source]
                index = next
                value = value + delta - 4
            }
        }
    }

    /** Registers this install's push token for the event at [url]. */
    suspend fun registerPushToken(url: String, params: Map<String, String>): NetworkResult<PushTokenRegistration> =
        withContext(dispatcher) {
            // A non-2xx response becomes an Error holding an IOException with the error body text
            // and the HTTP code. A thrown exception, including the one from a successful response
            // with no body, becomes an Error without a code.
            try {
                val response = strategy.registerPushToken(url, params)
                if (response.isSuccessful) NetworkResult.Success(response.body()!!)
                else NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    /** Removes the push token registration at [url]. */
    suspend fun deletePushToken(url: String): NetworkResult<ResponseBody> =
        withContext(dispatcher) {
            try {
                // Follows the same success, error and exception mapping as registerPushToken.
                val response = strategy.deletePushToken(url)
                if (response.isSuccessful) NetworkResult.Success(response.body()!!)
                else NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
}
