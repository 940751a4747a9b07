/*
 * Joins and activates events over the network: an event code is normalized and resolved to a node,
 * a registration request goes out with manifest, language, accepted legal-requirement ids and an
 * optional pax pair, and on success translations and render values are applied before the caller's
 * callback runs. checkIfValidTicket reconciles stored events with the invitations fetched for
 * every stored account, deletes events with no matching invitation and broadcasts a teardown when
 * the requested code was among them. Resolution and registration failures reach onError only while
 * the shared mIsRequestInProgress flag is false, and the first report sets it. The companion holds
 * theme, translation and credential helpers plus a character decoder driven by reflectively
 * resolved helpers, and a nested Runnable schedules a delayed profile write on the main looper.
 */
package o

import app.PrireRoApplication
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.CookieManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager as EventBroadcaster
import androidx.room.withTransaction
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.EventTheme
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.LocaleInfo
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * All collaborators come in through the private constructor, so tests can build an instance
 * directly, while app code uses the no-argument constructor below.
 */
class DatadogPluginConfig private constructor(
    val eventRepository: SpanEventMapper,
    val userRepository: LogAttributes,
    val appRepository: common.EventRepository,
    private val parseMapper: EventBroadcaster,
    private val manifestRemoteDataSource: LegalRequirementsManager,
    val mapCacheEntityMapper: MapCacheEntityMapper,
    val getEventUsersPositionsUseCase: RumMonitor,
    private val getProfileEventPushUseCase: ProfileEventPushUseCase,
    val loadEventUseCase: LoadEventUseCase,
    val getEventIntegrationEndpointUseCase: EventIntegrationEndpointUseCase,
    val checkLocalAppScriptUseCase: CheckLocalAppScriptUseCase,
    private val mIoDispatcher: CoroutineDispatcher,
) {

    /**
     * Shared by joinEventWithCode and joinEvent: getAndSet(true) returns false only for the first
     * failure, so only that one reaches onError; nothing in this class sets it back to false.
     */
    val mIsRequestInProgress = AtomicBoolean(false)

    /**
     * Pulls every dependency from ServiceLocator and fixes the IO dispatcher used by activateEvent
     * and the join methods.
     */
    constructor() : this(
        eventRepository = ServiceLocator.spanEventMapper(),
        userRepository = ServiceLocator.provideUserRepository(),
        appRepository = ServiceLocator.eventRepository(),
        parseMapper = ServiceLocator.localBroadcasts(),
        manifestRemoteDataSource = ServiceLocator.legalRequirementsManager(),
        mapCacheEntityMapper = MapCacheEntityMapper.getInstance(),
        getEventUsersPositionsUseCase = ServiceLocator.rumMonitor.value,
        getProfileEventPushUseCase = ServiceLocator.provideProfileEventPushUseCase(),
        loadEventUseCase = ServiceLocator.provideLoadEventUseCase(),
        getEventIntegrationEndpointUseCase = ServiceLocator.provideEventIntegrationEndpointUseCase(),
        checkLocalAppScriptUseCase = ServiceLocator.provideCheckLocalAppScriptUseCase(),
        mIoDispatcher = Dispatchers.IO
    )

    /**
     * Activates the event of [code]: the stored active event when it has this code, else a join with the code and the
     * pax field; web cookies are cleared first unless [isPrireRo5] (`DatadogPluginConfig4` is a shrunk copy of this block).
     */
    suspend fun activate(
        code: String,
        paxField: String?,
        paxValue: String?,
        isPrireRo5: Boolean,
        mockMe: Boolean,
        onError: (Throwable, Int?) -> Unit,
        onEvent: (PrireRoEvent) -> Unit,
    ) {
        // Cookies are cleared only on the non-isPrireRo5 path; flush pushes the removal to
        // persistent storage before the join starts.
        if (!isPrireRo5) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
        // The stored active event is read inside a Room transaction; it may be null, in which case
        // the code comparison below fails and the join-with-code path runs.
        val event = eventRepository.db.withTransaction(SpanEventMapperClosure9(eventRepository))
        // Only an exact match with the stored actCode reuses the stored event; any other code,
        // including one differing only in case, goes through registration again.
        if (code == event?.actCode) {
            joinEvent(event, isPrireRo5, mockMe, onEvent, onError)
        } else {
            joinEventWithCode(code, paxField, paxValue, isPrireRo5, mockMe, onEvent, onError)
        }
    }

    /**
     * Returns false only when ticketId is the code of an event that was just deleted; returns true
     * early if loading invitations fails for any account, before any deletion or pid update
     * happens.
     */
    suspend fun checkIfValidTicket(ticketId: String, onError: (Throwable, Int?) -> Unit): Boolean {

        // Snapshot of the stored events taken before the invitations are fetched; these are the
        // candidates for deletion.
        val accounts = eventRepository.observeEvents().first()

        // The first emission of the account list is enough, since only a one-time snapshot is
        // needed.
        val existingAccounts = eventRepository.db.appDao().getAllAccounts().distinctUntilChanged().first()

        val invitations = mutableListOf<Invitation>()
        val accountMap = mutableMapOf<Invitation, DBAccount>()

        var firstAccountWithInvitationCode: String? = null

        // Accounts are processed one after another, so the invitations list and accountMap are
        // filled in account order.
        existingAccounts.forEach { account ->
            val ticket = account.token ?: ""

            // An account without a token is sent with an empty ticket rather than skipped.
            val result = withContext(eventRepository.dispatcher, LoadInvitationAction(ticket, eventRepository))

            if (result is NetworkResult.Success) {
                // Each invitation, nested or top level, is later mapped back to the account whose
                // token fetched it.
                val response = result.data as InvitationResponse
                // nested invitations are collected first, followed by the top level ones
                val accountInvitations = response.invitations.flatMap { it.invitations ?: emptyList() }.toMutableList()
                accountInvitations.addAll(response.invitations)
                invitations.addAll(accountInvitations)
                accountInvitations.forEach { invitation ->
                    accountMap[invitation] = account
                }
            }
            // A failed invitation load is reported as a non-fatal error and ends the whole check
            // with true, so no stored event is deleted on an incomplete invitation set.
            if (result is NetworkResult.Error) {
                val crashReporter = CrashReporter.getInstance()
                // The HTTP code goes into the message and the original network exception is kept
                // as the cause.
                val error = IllegalStateException("Impossible to validate user invitations code: ${result.httpCode}", result.exception)
                val crashController = crashReporter.core.controller
                // the thread is obtained reflectively through encoded class and method names
                val thread = try {
                    val className = arrayOfNulls<Any>(1)
                    StringTable.decode(
                        (StringTable.data[15] - 1).toByte(),
                        StringTable.data[15].toByte(),
                        StringTable.data[22].toByte(),
                        className
                    )
                    val threadClass = Class.forName(className[0] as String)
                    val firstByte = StringTable.data[15].toByte()
                    val negatedByte = (-StringTable.data[15]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    StringTable.decode(firstByte, (firstByte - 1).toByte(), negatedByte, methodName)
                    threadClass.getMethod(methodName[0] as String).invoke(null) as Thread
                } catch (e: Throwable) {
                    // Reflective calls wrap failures in InvocationTargetException; rethrowing the
                    // cause surfaces the real exception.
                    throw e.cause ?: e
                }
                val currentTimeMillis = System.currentTimeMillis()
                val backgroundWorker = crashController.backgroundWorker
                // The task carries the controller, timestamp, error and thread, and runs on the
                // crash reporter's background worker rather than the caller's coroutine.
                val task = CrashController.NonFatalTask(crashController, currentTimeMillis, error, thread)
                backgroundWorker.submit(BackgroundWorker.RunnableCallable(task))
                return true
            }
        }

        // A set of codes across all accounts; duplicate codes collapse. Example: invitation codes
        // {A, B} and stored events A and C leave only C in invalidAccounts.
        val invitationCodes = invitations.map { it.actcode }.toMutableSet()

        // make sure that we remove any event whose code is not among the invitations
        val invalidAccounts = accounts.filter { !invitationCodes.contains(it.actCode) }

        invalidAccounts.forEach { invalidEvent ->
            eventRepository.deleteEvent(invalidEvent)
        }

        // Continuing the example, a ticketId of C gives true here, so onError receives 401 and the
        // method returns false.
        val isInvitationInvalid = invalidAccounts.map { it.actCode }.contains(ticketId)

        if (isInvitationInvalid) {
            // the requested code belongs to an event that has just been removed
            val errorMessage = "{\"error_code\":401}"
            onError(IllegalArgumentException(errorMessage), 401)

            // teardownCurrentEvent returns how many events remain; when none remain the broadcast
            // extra asks for a return to landing.
            val remainingEvents = eventRepository.teardownCurrentEvent()
            val intent = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
            intent.putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", remainingEvents == 0)
            parseMapper.sendBroadcast(intent)
        }

        // remember the account pid associated with the requested code
        invitations.firstOrNull {
            it.actcode == ticketId
        }?.let {
            accountMap[it]?.token
        }.let {
            firstAccountWithInvitationCode = it
        }

        // currentPid is updated on every path that reaches here, including the invalid-ticket
        // path.
        eventRepository.currentPid.set(firstAccountWithInvitationCode ?: "")

        // Callers use false to skip joining.
        return !isInvitationInvalid
    }

    /**
     * Resets the push use case first, then checks private events against invitations;
     * return@withContext skips the join when that check fails.
     */
    private suspend fun activateEvent(
        pid: String,
        userEmail: String? = null,
        userId: String? = null,
        isPrivate: Boolean = false,
        justCode: Boolean,
        openAfterJoin: Boolean,
        onError: (Throwable, Int?) -> Unit,
        currentNavigationStatus: (PrireRoEvent) -> Unit,
    ) {
        getProfileEventPushUseCase.reset()

        withContext(mIoDispatcher) {
            if (isPrivate && !checkIfValidTicket(pid, onError)) return@withContext
            // userEmail and userId are passed on as the pax field and pax value of
            // joinEventWithCode.
            joinEventWithCode(pid, userEmail, userId, justCode, openAfterJoin, currentNavigationStatus, onError)
        }
    }

    /**
     * Resolves the code to a node, registers to the event there and, on success, applies
     * translations and render values before calling currentNavigationStatus; a result that is
     * neither Success nor Error does nothing.
     */
    suspend fun joinEventWithCode(
        code: String,
        paxField: String?,
        paxValue: String?,
        justCode: Boolean,
        openAfterJoin: Boolean,
        currentNavigationStatus: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit,
    ) {
        // The code is formatted, then upper-cased with the English locale so casing does not vary
        // with the device locale, then sanitized before resolution.
        val formattedCode = ShortCodeFormatter.format(code)
        val codeUpperCase = ConcurrencyExtKt.sanitizeCode(formattedCode.uppercase(Locale.ENGLISH))

        val shortCodeResult = eventRepository.resolveShortCode(codeUpperCase)

        if (shortCodeResult is NetworkResult.Success) {
            val nodeInfo = shortCodeResult.data as NodeInfo

            // The raw, unformatted code is sent as "code", and the same raw code is stored as
            // actCode after success.
            val params = mutableMapOf<String, Any?>(
                "code" to code,
                "app_manifest" to PrireRoApplication.getInstance().appManifest(),
                "language" to LocaleInfo.systemLanguage(),
                "agreed_blockers" to true,
                "app_legal_requirements_ids" to manifestRemoteDataSource.getAppLegalRequirementsAcceptedIds(),
                "event_legal_requirements_ids" to manifestRemoteDataSource.getEventLegalRequirementsAcceptedIds()
            )

            // The pax pair is added only when both values are present; one without the other is
            // dropped.
            if (paxField != null && paxValue != null) {
                params["pax_field"] = paxField
                params["pax_value"] = paxValue
            }

            // nodeUrl and eventId from the resolved node are the two inputs to the reflective
            // "write" call that builds the registration URL.
            val nodeUrl = nodeInfo.nodeUrl
            val eventId = nodeInfo.eventId
            // the event url is built by a class that is looked up reflectively
            val eventUrl = try {
                (ClassResolver.resolve(
                    Color.green(0),
                    ((KeyEvent.getMaxKeyCode() shr 16) + 31499).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 32
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eventId) as String
            } catch (e: Throwable) {
                // Unwraps the reflective failure so the caller sees the underlying exception.
                throw e.cause ?: e
            }

            // The root status of the device goes in the third map, apart from the request
            // parameters.
            val registrationResult = eventRepository.registerToEvent(
                eventUrl,
                params,
                mapOf("jailbroken" to PrireRoApplication.isDeviceRooted())
            )

            if (registrationResult is NetworkResult.Success) {
                val event = registrationResult.data as PrireRoEvent
                // Event legal-requirement ids are cleared only after a successful registration, so
                // they remain available for a retry after a failure.
                ServiceLocator.legalRequirementsManager().clearEventLegalRequirementsAcceptedIds()
                // Storing the caller's code lets activate later match it with the stored event and
                // take the joinEvent path.
                event.actCode = code

                // Translations and render values are set before the callback, so the callback sees
                // the new event's texts and values.
                withContext(mIoDispatcher) {
                    updateTranslations(event)
                    setRenderValuesEvent(event)
                    currentNavigationStatus(event)
                }
            }
            if (registrationResult is NetworkResult.Error) {
                if (!mIsRequestInProgress.getAndSet(true)) {
                    onError(registrationResult.exception, registrationResult.httpCode)
                }
            }
        }
        if (shortCodeResult is NetworkResult.Error) {
            if (!mIsRequestInProgress.getAndSet(true)) {
                // the short code could not be resolved
                onError(shortCodeResult.exception, shortCodeResult.httpCode)
            }
        }
    }

    /**
     * Re-resolves a stored event's shortCode but sends no registration; on success it applies the
     * same translation, render-value and callback steps as joinEventWithCode.
     */
    suspend fun joinEvent(
        event: PrireRoEvent,
        justCode: Boolean,
        openAfterJoin: Boolean,
        currentNavigationStatus: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit,
    ) {
        val codeUpperCase = ConcurrencyExtKt.sanitizeCode(event.shortCode.uppercase(Locale.ENGLISH))

        val shortCodeResult = eventRepository.resolveShortCode(codeUpperCase)

        if (shortCodeResult is NetworkResult.Success) {
            val nodeInfo = shortCodeResult.data as NodeInfo

            withContext(mIoDispatcher) {
                updateTranslations(event)
                setRenderValuesEvent(event)
                currentNavigationStatus(event)
            }
        }
        if (shortCodeResult is NetworkResult.Error) {
            if (!mIsRequestInProgress.getAndSet(true)) {
                onError(shortCodeResult.exception, shortCodeResult.httpCode)
            }
        }
    }

    /**
     * Returns null when json has no "home" map, when any step throws an Exception, or when the
     * server call fails; a local script result takes precedence over the server.
     */
    suspend fun resolveHomeValues(event: PrireRoEvent, json: Map<String, Any>): Map<String, Any>? {
        try {
            // The cast is unchecked, so a "home" value of another map shape passes here and only
            // fails in convertValue below.
            val valuesNavDoc = json["home"] as? Map<String, Any> ?: return null

            // Jackson maps the raw map onto NavDoc, whose dataSource supplies the script path and
            // request params.
            val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(valuesNavDoc, NavDoc::class.java)

            // the home url is built by a class that is looked up reflectively
            val homeUrl = try {
                (ClassResolver.resolve(
                    Color.alpha(0),
                    (TextUtils.getOffsetAfter("", 0) + 31499).toChar(),
                    Color.argb(0, 0, 0, 0) + 32
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid, navDoc.dataSource.jsPath) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The local executor is tried with the data source's script path before any network
            // call.
            val localAppScriptsExecutor = ServiceLocator.localAppScriptsExecutor()

            val localScriptResult = localAppScriptsExecutor.executeAppScriptFlowLocally(AppScriptInfo(navDoc.dataSource.jsPath))

            // A local result counts only if its "response" entry is a map; otherwise the server
            // path runs.
            if (localScriptResult != null) {
                val localValuesNavDocJs = localScriptResult["response"] as? MutableMap<String, Any>
                if (localValuesNavDocJs != null) {
                    return localValuesNavDocJs.toMutableMap()
                }
            }

            // no usable local script result, ask the server instead
            val eventPushResult = eventRepository.loadNavigation(
                homeUrl,
                navDoc.dataSource.params ?: emptyMap(),
                event.getServerAuthHeaders()
            )

            // Only the "response" entry of the server body is returned; it is null when absent.
            if (eventPushResult is NetworkResult.Success) {
                return (eventPushResult.data as Map<*, *>)["response"] as MutableMap<String, Any>?
            }
        } catch (e: Exception) {
            // Exceptions, including those rethrown from the reflective URL call, are logged and
            // turned into a null result.
            AppLogger.error(e)
        }

        return null
    }

    /**
     * Runnable that, when run, schedules a BackgroundProfileWriter.WriteTask on the main looper
     * after a randomized delay.
     */
    class DelayedProfileInstallTask(
        @JvmField var initializer: androidx.profileinstaller.ProfileInstallerInitializer,
        @JvmField var context: Context
    ) : Runnable {
        override fun run() {
            val appContext = context
            // From API 28, createAsync gives a handler whose messages are not held back by
            // synchronization barriers; older versions use a plain main-looper handler.
            val handler = if (Build.VERSION.SDK_INT >= 28) {
                Handler.createAsync(Looper.getMainLooper())
            } else {
                Handler(Looper.getMainLooper())
            }
            // Math.max(1000, 1) is 1000, so extraDelay is in 0..999 and the total delay is
            // 5000..5999 ms; for example 250 gives 5250 ms.
            val extraDelay = Random().nextInt(Math.max(1000, 1))
            handler.postDelayed(BackgroundProfileWriter.WriteTask(appContext), (extraDelay + 5000).toLong())
        }
    }

    companion object {
        /**
         * Mask XORed with each of the three decode keys in decodeString when each output char is
         * built.
         */
        private const val DECODE_MASK = -0x43d90cb1321af07eL

        /**
         * These three keys start at zero and receive fixed values from initDecodeKeys when the
         * companion is initialized.
         */
        private var decodeKeyChar = 0.toChar()
        private var decodeKeyLong = 0L
        private var decodeKeyInt = 0

        /**
         * Byte source read by decodeMethodName.
         */
        @JvmField
        val methodNameBytes = byteArrayOf()

        /**
         * Runs once on first use of the companion, so the decode keys are set before any
         * decodeString call.
         */
        init {
            initDecodeKeys()
        }

        @JvmStatic
        fun updateTranslations(event: PrireRoEvent) {
            // Replaces the localizer's translations with those carried by the event.
            ServiceLocator.localizer().translations.setTranslations(event.i18n)
        }

        @JvmStatic
        fun updateEventTheme(values: Map<String, Any>) {
            try {
                val node: JsonNode = ObjectMapperFactory.getObjectMapper().valueToTree(values)
                ThemeHelper.getOrCreate().theme = EventTheme(node, false)
                Themer.refresh()
                val contrastModeHelper = ServiceLocator.contrastModeHelper()
                contrastModeHelper.load(node)
                // path() returns a missing node instead of null when "navigation_bar" is absent.
                Themer.updateToolbarColor(ThemeHelper.getOrCreate().currentTheme.default.path("navigation_bar"))
                val action = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    ViewConfiguration.getScrollBarFadeDuration() shr 16,
                    action
                )
                // The decoded action string is interned before it becomes the intent action.
                val intent = Intent((action[0] as String).intern())
                EventBroadcaster.getInstance(PrireRoApplication.getInstance()).sendBroadcast(intent)
            } catch (e: Exception) {
                AppLogger.report(e, "Wasn't able to update the event theme")
            }
        }

        @JvmStatic
        fun setRenderValuesEvent(event: PrireRoEvent) {
            RenderValues.putEventValues(event)
        }

        @JvmStatic
        suspend fun storeEventCredentials(event: PrireRoEvent, values: MutableMap<String, Any?>) {
            withContext(Dispatchers.IO) {
                values["auth_key"] = event.authKey
                values["private_key"] = event.privateKey
                values[""] = event.pid
                RenderValues.putPersonValues(values)
            }
        }

        // Decodes an encoded string and stores it in out[0].
        private fun decodeString(
            key: CharArray,
            mask: Char,
            table: CharArray,
            input: CharArray,
            offset: Int,
            out: Array<Any?>
        ) {
            // The state object carries the running index and a value that the reflectively invoked
            // helpers read and update.
            val state = DecoderState()
            // Working on clones leaves the caller's key and table arrays unchanged across calls.
            val keyCopy = key.clone()
            val tableCopy = table.clone()
            // Requires at least one key char and three table chars; the loop below also indexes
            // keyCopy by index % 4.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + offset).toChar()
            val length = input.size
            val decoded = CharArray(length)
            state.index = 0
            val base: Byte = 0
            // Produces one output char per input char, in order.
            while (state.index < length) {
                // first is produced by a helper from the current state and is used as an index
                // into tableCopy.
                val first: Int = try {
                    val args = arrayOf<Any?>(state)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val classKey = (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()
                    val classIndex = 3 - KeyEvent.getDeadChar(0, 0)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val helperClass = ClassResolver.resolve(
                        classKey,
                        classIndex,
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 303
                    ) as Class<*>
                    helperClass.getMethod(
                        decodeMethodName(base.toInt(), (base.toInt() or 8).toByte(), base.toInt()),
                        Any::class.java
                    ).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // second indexes both keyCopy and tableCopy when they are updated below.
                val second: Int = try {
                    val args = arrayOf<Any?>(state)
                    val helperClass = ClassResolver.resolve(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 3,
                        310 - View.getDefaultSize(0, 0)
                    ) as Class<*>
                    val seed = (base + 5).toByte()
                    helperClass.getMethod(
                        decodeMethodName(base.toInt(), seed, (seed - 5).toByte().toInt()),
                        Any::class.java
                    ).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val keyValue = keyCopy[state.index % 4].code * 32718
                val tableValue = tableCopy[first]
                // This helper receives the state, a scaled key value and a table char and returns
                // nothing, so its effect is on the state.
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = tableValue.code
                    args[1] = keyValue
                    args[0] = state
                    val helperClass = ClassResolver.resolve(
                        (47575 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 9,
                        TextUtils.indexOf("", '0') + 119
                    ) as Class<*>
                    val seed = (base + 3).toByte()
                    helperClass.getMethod(
                        decodeMethodName(base.toInt(), seed, (seed - 3).toByte().toInt()),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nextKeyValue = keyCopy[second].code * 32718
                val nextTableValue = tableCopy[first]
                val charValue: Char = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = nextTableValue.code
                    args[0] = nextKeyValue
                    val classKey = (22204 - TextUtils.indexOf("", '0', 0)).toChar()
                    val classIndex = 3 - KeyEvent.getDeadChar(0, 0)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val helperClass = ClassResolver.resolve(
                        classKey,
                        classIndex,
                        606 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                    ) as Class<*>
                    val seed = base
                    helperClass.getMethod(
                        decodeMethodName(base.toInt(), seed, seed.toInt()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Table and key are rewritten each round, so each output char depends on all
                // earlier rounds.
                tableCopy[second] = charValue
                keyCopy[second] = state.value
                // Each output char is the input char XORed with the updated key char and with the
                // three decode keys, each first XORed with DECODE_MASK; the Long result keeps only
                // its low 16 bits as a Char.
                decoded[state.index] = (
                    (input[state.index].code xor keyCopy[second].code).toLong()
                        xor (decodeKeyLong xor DECODE_MASK)
                        xor (decodeKeyInt.toLong() xor DECODE_MASK).toInt().toLong()
                        xor (decodeKeyChar.code.toLong() xor DECODE_MASK).toInt().toChar().code.toLong()
                    ).toInt().toChar()
                state.index++
            }
            // The result is handed back through out[0] rather than returned.
            out[0] = String(decoded)
        }

        // Builds the name of a helper method from methodNameBytes.
        private fun decodeMethodName(offset: Int, seed: Byte, lengthParam: Int): String {
            var value = 73 - seed
            val bytes = methodNameBytes
            var position = offset * 3 + 4
            // With lengthParam 0, as every caller here passes, length is 1 and the loop returns
            // after writing one byte without reading methodNameBytes.
            val length = 1 - lengthParam * 4
            val result = ByteArray(length)
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    return java.lang.String(result, 0).toString()
                }
                val nextByte = bytes[position]
                position++
                index = next
                value = nextByte + value
            }
        }

        /**
         * Assigns the fixed key values used by every decodeString call.
         */
        private fun initDecodeKeys() {
            decodeKeyChar = '\u0f82'
            decodeKeyLong = 6722941438154921302L
            decodeKeyInt = -840626302
        }
    }

}
