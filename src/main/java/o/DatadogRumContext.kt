/*
 * Runs the activation step of sign-in as a ViewModel and publishes its progress as SyncEvent
 * values. Unless skipCheck is set, construction checks the activation code. A code that passes
 * emits StartActivationSync and EventLoadingSync, then goes with the optional pax fields to
 * DatadogPluginConfig.activate, whose error and event callbacks come back through processError and
 * handleEvent. Every status goes through emitSync into a one-slot replaying shared flow that the
 * UI reads as LiveData from syncEvents, and failed checks also record a failed LoginEvent when
 * shouldLog is set. The companion holds static helpers for the live connection, app scripts,
 * device status and the navigation document read from NavsCache.
 */
package o

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.AppConfig
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.EventLoadingSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.StartActivationSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.ActivationEvent
import com.prirero.android.utils.analytics.events.LoginEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import common.NavsCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * shouldLog gates both login analytics events; the two mappers default to objects taken from
 * ServiceLocator, so tests can pass their own.
 */
class DatadogRumContext(
    activationCode: String,
    private val paxFieldLabel: String? = null,
    private val paxFieldValue: String? = null,
    private val shouldLog: Boolean,
    loadOffline: Boolean? = null,
    private val spanEventMapper: SpanEventMapper = ServiceLocator.spanEventMapper(),
    private val rumMonitor: RumMonitor = ServiceLocator.activityObservingManager.configurationManager,
    skipCheck: Boolean = false
) : ViewModel() {

    /**
     * Held apart from the constructor parameter because setActivationCode rewrites it before the
     * activation coroutine reads it.
     */
    private var activationCodeValue: String = activationCode

    /**
     * Replay of 1 keeps the latest event, so an observer that attaches after an emission still
     * receives the most recent status.
     */
    private val syncFlow = MutableSharedFlow<SyncEvent>(1)

    /**
     * Each call wraps the flow in a new LiveData, so observers should hold on to one instance
     * rather than call this repeatedly.
     */
    fun syncEvents(): LiveData<SyncEvent> = syncFlow.asLiveData()

    init {
        if (!skipCheck) {
            // With skipCheck true no validation or activation starts, and the flow stays empty
            // until something calls emitSync.
            setActivationCode(activationCodeValue)
        }
    }

    /**
     * True only when both pax fields are non-null; this picks the error code on a short activation
     * code and the StandardPlus or Standard type in login events.
     */
    private fun hasActivationCode(): Boolean {
        return paxFieldValue != null && paxFieldLabel != null
    }

    private fun setActivationCode(code: String) {
        activationCodeValue = code
        viewModelScope.launch {
            // Offline data counts as available when the stored event count is above zero; a null
            // count is treated as zero.
            val useOfflineData = (spanEventMapper.db.appDao().countEvents() ?: 0) > 0
            if (handleActivation(activationCodeValue, useOfflineData)) {
                emitSync(StartActivationSync())
                emitSync(EventLoadingSync())

                val config = DatadogPluginConfig()
                // The callbacks run later: errors are mapped and emitted as ErrorSync, and each
                // delivered event is tracked and logged as a successful login.
                config.activate(
                    activationCodeValue,
                    paxFieldLabel,
                    paxFieldValue,
                    isPrireRo5 = false,
                    mockMe = false,
                    onError = { exception, code ->
                        processError(exception, code, useOfflineData)
                    },
                    onEvent = { event ->
                        handleEvent(event)
                        logLoginSuccess()
                    }
                )
            }
        }
    }

    fun handleActivation(
        code: String,
        offlineData: Boolean,
    ): Boolean {
        // A code of four characters or fewer is rejected, e.g. "1234" gives 1175 when both pax
        // fields are set and 1100 otherwise; five or more characters passes without further
        // checks.
        return if (code.length <= 4) {
            if (hasActivationCode()) {
                handleErrorCode(1175, "instantiation.activation_wrong_information", offlineData = offlineData)
                logError(1175)
            } else {
                handleErrorCode(1100, "instantiation.invalid_activation_code", offlineData = offlineData)
                logError(1100)
            }
            false
        } else {
            true
        }
    }

    /**
     * Builds an ActivationEvent from the event's eid and pid plus the configured brand id.
     */
    private fun handleEvent(it: PrireRoEvent) {
        val spanManager = EventTracker.instance
        val activationEvent = ActivationEvent(
            it.eid,
            it.pid,
            AppConfig.getInstance().brandId()
        )

        // Tracking happens only when the tracker accepts the event and do-not-track is off; the
        // same guard is used for login events.
        if (EventTracker.isValid(activationEvent) && !EventTracker.isDoNotTrack) {
            spanManager.track(activationEvent)
        }
    }

    private fun processError(
        e: Throwable,
        initialCode: Int?,
        offlineData: Boolean
    ): BackEndTask.BackEndException {
        // Kept mutable so a code parsed from the error body can replace the code passed in.
        var code: Int? = initialCode
        val errorInfo = try {
            // Treats the exception message as a JSON body; a null message is read as an empty
            // string, and any parse failure is logged and yields null so mapping falls back to the
            // passed code.
            val args: NodeInfo.ServiceErrorInfo? = ObjectMapperFactory.getObjectMapper().readValue(
                e.message ?: "",
                object : TypeReference<NodeInfo.ServiceErrorInfo>() {}
            )
            args
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }
        // A code reported by the server overrides the one passed in
        errorInfo?.errorCode?.let { code = it }

        // The mapped exception is both returned and emitted as ErrorSync with its code, detail and
        // the offline flag captured when activation began.
        return mapErrorCode(code, errorInfo).also {
            emitSync(ErrorSync(it.code, it.detail, offlineData))
        }
    }

    /**
     * Translates server or status codes into app error codes and translation keys, e.g. 2101
     * becomes 1150 with the invalid code key and 504 becomes 1156 with the assistance key.
     */
    private fun mapErrorCode(code: Int?, errorInfo: NodeInfo.ServiceErrorInfo?): BackEndTask.BackEndException {
        return when (code) {
            2100 -> BackEndTask.BackEndException(1152, "instantiation.invalid_activation_code")
            2101 -> BackEndTask.BackEndException(1150, "instantiation.invalid_activation_code")
            2104 -> BackEndTask.BackEndException(1171, "instantiation.invalid_activation_code")
            2102 -> BackEndTask.BackEndException(1153, "instantiation.activation_assistance_noretry")
            2103 -> BackEndTask.BackEndException(1151, "instantiation.manifest_incompatibility")
            2105 -> BackEndTask.BackEndException(2105, "instantiation.activation_wrong_information")
            2111 -> BackEndTask.BackEndException(1176, "instantiation.user_expired")
            2106 -> BackEndTask.BackEndException(1177, "instantiation.event_not_ready")

            // Some app codes come from more than one input: 400 and 2101 both give 1150, 401 and
            // 2100 both give 1152, and 412 and 405 share 1151 with 2103.
            400 -> BackEndTask.BackEndException(1150, "instantiation.invalid_activation_code")
            401 -> BackEndTask.BackEndException(1152, "instantiation.invalid_activation_code")
            412, 405 -> BackEndTask.BackEndException(
                1151,
                "instantiation.manifest_incompatibility"
            )
            500 -> BackEndTask.BackEndException(1158, "instantiation.activation_assistance")
            502 -> BackEndTask.BackEndException(1157, "instantiation.activation_assistance")
            504 -> BackEndTask.BackEndException(1156, "instantiation.activation_assistance")

            else -> errorInfo?.errorCode?.let {
                // Because processError already copied a parsed error code into code, an unlisted
                // server code such as 2999 is passed through unchanged; with no parsed info the
                // result is 1154.
                BackEndTask.BackEndException(it, "instantiation.activation_assistance")
            } ?: BackEndTask.BackEndException(1154, "instantiation.activation_assistance")
        }
    }

    /**
     * Records a failed login carrying the error code, and only when shouldLog is true.
     */
    fun logError(code: Int?) {
        if (shouldLog) {
            val cumulatedRUMSpanManager = EventTracker.instance
            val activationType = if (hasActivationCode()) {
                ActivationInfo.Type.StandardPlus
            } else {
                ActivationInfo.Type.Standard
            }

            val received = AppConfig.getInstance().brandId()
            val loginEvent = LoginEvent(
                activationType,
                received,
                LoginProperty.State.Ko,
                code
            )
            if (EventTracker.isValid(loginEvent) && !EventTracker.isDoNotTrack) {
                cumulatedRUMSpanManager.track(loginEvent)
            }
        }
    }

    /**
     * Same as logError but with the Ok state and no error code, called after each event from
     * activate.
     */
    private fun logLoginSuccess() {
        if (!shouldLog) {
            return
        }
        val tracker = EventTracker.instance
        val activationType = if (hasActivationCode()) {
            ActivationInfo.Type.StandardPlus
        } else {
            ActivationInfo.Type.Standard
        }
        val loginEvent = LoginEvent(
            activationType,
            AppConfig.getInstance().brandId(),
            LoginProperty.State.Ok
        )
        if (EventTracker.isValid(loginEvent) && !EventTracker.isDoNotTrack) {
            tracker.track(loginEvent)
        }
    }

    /**
     * Each emission runs in its own coroutine on viewModelScope, so it stops being delivered once
     * the ViewModel is cleared.
     */
    fun emitSync(event: SyncEvent) {
        viewModelScope.launch {
            syncFlow.emit(event)
        }
    }

    /**
     * Emits the home navigation document so observers can leave the loading state.
     */
    fun onLoadingComplete(navHomeDoc: NavDoc) {
        emitSync(LoadingCompleteSync(navHomeDoc))
    }

    /**
     * Emits the error first, then logs; with the default message writeLog takes its exception
     * branch with a null throwable.
     */
    private fun handleErrorCode(code: Int, translationKey: String, logMessage: String = "", offlineData: Boolean) {
        emitSync(ErrorSync(code, translationKey, offlineData))
        writeLog(logMessage, null)
    }

    /**
     * An empty message routes to logException; otherwise the message is reported along with the
     * throwable.
     */
    private fun writeLog(message: String, error: Throwable?) {
        if (message.isEmpty()) {
            AppLogger.logException(error)
        } else {
            AppLogger.report(error, message)
        }
    }

    class Factory(private val bundle: Bundle?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(c: Class<T>): T {
            // The bundle is dereferenced with !!, so building the factory with a null bundle fails
            // here; the code argument defaults when absent, while the pax fields may stay null.
            val activationCode: String = bundle!!.getString("activation_code_arg", "")
            val label: String? = bundle.getString("pax_field_label_arg")
            val value: String? = bundle.getString("pax_field_value_arg")
            val openFromLoginScreen: Boolean = bundle.getBoolean("open_from_login_screen")
            val loadOffline: Boolean = bundle.getBoolean("load_offline_data")
            // open_from_login_screen becomes shouldLog, so login analytics are recorded only when
            // opened from the login screen.
            return DatadogRumContext(activationCode, label, value, openFromLoginScreen, loadOffline) as T
        }
    }

    companion object {

        /**
         * Masked to build the byte arguments of methodName: 99 and 0xe is 2, and 99 and 0xf is 3.
         */
        const val NAME_SEED = 99

        /**
         * Byte source that methodName steps through to build reflective method names.
         */
        @JvmField
        val NAME_BYTES = byteArrayOf()

        /**
         * Combined by xor with a fixed constant for DecodeState.prepare and passed as the third
         * argument of the per-character call.
         */
        private const val STRING_KEY = -5346101021128759003L

        @JvmStatic
        fun writeCache() {
            // Disconnects only when a socket exists.
            val socketClient = ServiceLocator.getLiveConnection()
            if (socketClient.socket != null) {
                socketClient.disconnect(null)
            }
        }

        @JvmStatic
        fun executeAppScripts() {
            ServiceLocator.appScriptsExecutor().executeOnLoadAppScripts()
        }

        @JvmStatic
        fun clearCache() {
            DeviceStatus.updateDeviceStatusDocument()
        }

        @JvmStatic
        fun loadNavDoc(): NavDoc? {
            return findNavDoc()
        }

        // Looks up the document under the primary key, then under the fallback key
        private fun findNavDoc(): NavDoc? {
            return try {
                // Reads the navs map twice at most, once per key.
                val documents = NavsCache.getInstance().getNavs()
                val keyOut = arrayOfNulls<Any>(1)
                decodeString(-ImageFormat.getBitsPerPixel(0), charArrayOf(), keyOut)
                // The decoded key is interned before lookup; a missing entry switches to the
                // second key.
                val document = documents[(keyOut[0] as String).intern()]
                if (document == null) {
                    val fallbackDocuments = NavsCache.getInstance().getNavs()
                    val fallbackOut = arrayOfNulls<Any>(1)
                    decodeString(1 - (ViewConfiguration.getLongPressTimeout() shr 16), charArrayOf(), fallbackOut)
                    // The !! throws when neither key is present, and the catch below turns that
                    // into a logged null.
                    val fallback = fallbackDocuments[(fallbackOut[0] as String).intern()]!!
                    ObjectMapperFactory.getObjectMapper().convertValue(fallback, NavDoc::class.java)
                } else {
                    ObjectMapperFactory.getObjectMapper().convertValue(document, NavDoc::class.java)
                }
            } catch (e: Exception) {
                // Any failure, including a failed Jackson conversion to NavDoc, is logged and null
                // is returned.
                AppLogger.logException(e)
                null
            }
        }

        // Decodes an encoded string into out[0]
        private fun decodeString(seed: Int, data: CharArray, out: Array<Any?>) {
            // Produces a string into out[0] by rewriting chars one position at a time, starting
            // after a four-character header.
            val state = DecodeState()
            val chars = DecodeState.prepare(STRING_KEY xor 0x891e154097fb106eUL.toLong(), data, seed)
            state.index = 4
            while (state.index < chars.size) {
                val buffer = try {
                    // Each step makes three reflective calls: the first returns the target buffer,
                    // the second computes the character, the third advances state.
                    val type = ClassResolver.resolve(
                        (51574 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        TextUtils.getTrimmedLength("") + 16,
                        436 - ((Process.getThreadPriority(0) + 20) shr 6)
                    ) as Class<*>
                    val b = (NAME_SEED and 0xe).toByte()
                    val b1 = (b - 2).toByte()
                    type.getMethod(
                        methodName(b.toInt(), b1.toInt(), b1.toInt()),
                        Any::class.java, Any::class.java, Any::class.java
                    ).invoke(null, state, state, chars)
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions, so the cause is rethrown to surface the
                    // real error.
                    throw e.cause ?: e
                }
                val target = buffer as CharArray
                val position = state.index
                // Each character is xored with one of the four header characters, e.g. index 5
                // uses chars[1] and index 8 uses chars[0].
                val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                val keyPart = state.key
                val decoded = try {
                    val type = ClassResolver.resolve(
                        (Color.argb(0, 0, 0, 0) + 22205).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 3,
                        (ViewConfiguration.getScrollBarSize() shr 8) + 605
                    ) as Class<*>
                    val b = 0.toByte()
                    type.getMethod(
                        methodName(b.toInt(), b.toInt(), b.toInt()),
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType
                    ).invoke(null, mixed, keyPart, STRING_KEY) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Written at the index read before the third call, which is what moves state.index
                // forward and ends the loop.
                target[position] = decoded
                try {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val type = ClassResolver.resolve(
                        (Color.alpha(0) + 34216).toChar(),
                        View.MeasureSpec.getMode(0) + 3,
                        628 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    ) as Class<*>
                    val b = (NAME_SEED and 0xf).toByte()
                    val b1 = (b - 3).toByte()
                    // b is 3 and b1 is 0 here, so methodName gets size 0, as in the first call,
                    // where b is 2 and b1 is 0.
                    type.getMethod(
                        methodName(b.toInt(), b1.toInt(), b1.toInt()),
                        Any::class.java, Any::class.java
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The four header characters are left out of the result.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Builds the name of a reflectively called method from NAME_BYTES
        private fun methodName(start: Int, offset: Int, size: Int): String {
            // Reading starts at offset times four plus four, and length is one minus four times
            // size, so size 0 gives a one-byte name.
            var index = offset * 4 + 4
            val length = 1 - size * 4
            val source = NAME_BYTES
            var value = start + 107
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                // The first byte is start plus 107; each later byte subtracts the next NAME_BYTES
                // entry from the running value, and the bytes are read as ISO-8859-1 once the last
                // position is written.
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val b = source[index]
                index++
                value -= b
                position++
            }
        }
    }
}
