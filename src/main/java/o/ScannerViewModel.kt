/*
 * Drives a QR scanner screen: it builds the first ScannerUiState from the nav doc, the scan mode
 * and the event repository, then keeps that state in one MutableStateFlow that the UI observes
 * directly or through the bottom-sheet and overlay projections. Scanner events from the UI go
 * through onEvent, which either edits the sheet visibility or runs the nav doc's scan or dismiss
 * app script through the executor. Each script's first result turns off the header loader,
 * collapses the sheet and is pushed into a replaying shared flow of scan results. lastScanValue
 * and showHeaderLoader together keep one script run in flight and stop the same code from being
 * sent twice in a row.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.NavDocViewModel
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import common.EventRepository
import java.util.ArrayList
import java.util.HashMap
import model.ScannerOverlayState
import shared.ScannerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Requires navDoc to be non-null while the properties below initialize, because the initial state
 * dereferences it with !! several times.
 */
class ScannerViewModel(
    private val mapper: EventRepository = ServiceLocator.eventRepository(),
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val type: ScanModeProvider,
    handle: SavedStateHandle
) : NavDocViewModel<ScannerNavDoc>(handle) {

    /**
     * Starts true and changes only when a tab is selected; it is true exactly when the selected
     * screen is ScannerScreen.Scan.
     */
    private val _isScanning = MutableStateFlow(true)
    val isScanning = _isScanning.asStateFlow()

    /**
     * Replay of 1 with no extra buffer: the newest ScanResult is replayed to any collector that
     * subscribes later, so a result emitted during construction still reaches a UI that starts
     * collecting afterwards.
     */
    private val _scanResults = MutableSharedFlow<ScanResult>(1, 0)
    val scanResults = _scanResults.asSharedFlow()

    /**
     * Declared after _scanResults on purpose: the coroutine launched below emits into _scanResults
     * and may run at once during construction, so that flow must already be initialized.
     */
    private val _state: MutableStateFlow<ScannerUiState> = kotlinx.coroutines.flow.MutableStateFlow(
        ScannerUiState(
            headerTitle = navDoc!!.title,
            qrCodeValue = buildScanKey(),
            qrImageUrl = if (!type.usesNavDocQr() && mapper.isEventInitialized()) {
                "${mapper.event!!.userId}-photo/photo"
            } else navDoc!!.qrImageUrl,
            screens = when (type.scanMode().value) {
                // Screen order: with ScanMode.Enabled and an empty or null qr only the scanner is
                // shown; with a qr, isQrCodeFirst decides the order. For example, Enabled, qr
                // "abc" and isQrCodeFirst true gives [QR, Scan]; any other mode always gives [QR].
                ScanMode.Enabled -> when (navDoc!!.qr.isNullOrEmpty()) {
                    true -> listOf(
                        ScannerScreen.Scan
                    )

                    else -> when (navDoc!!.isQrCodeFirst()) {
                        true -> listOf(
                            ScannerScreen.QR,
                            ScannerScreen.Scan
                        )

                        else -> listOf(
                            ScannerScreen.Scan,
                            ScannerScreen.QR
                        )
                    }
                }

                else -> listOf(ScannerScreen.QR)
            },
            bottomSheetVisibility = if (navDoc!!.initialContentToExpand.isNullOrEmpty()) {
                // No initial content means the sheet starts hidden and nothing is emitted.
                BottomSheetVisibility.HIDDEN
            } else {
                // Side effect inside the initializer: the nav doc's initialContentToExpand is
                // converted by Jackson into a ScanResult and emitted, while the sheet starts
                // collapsed. A conversion failure is thrown inside this coroutine, not from the
                // constructor.
                viewModelScope.launch {
                    _scanResults.emit(
                        ObjectMapperFactory.getObjectMapper().convertValue(
                            navDoc!!.initialContentToExpand,
                            object : TypeReference<ScanResult>() {}
                        )
                    )
                }
                BottomSheetVisibility.COLLAPSED
            },
            showDownload = type.scanMode().value == ScanMode.Enabled
        )
    )
    /**
     * Read-only view for the UI; all writes go through _state.update so concurrent copies do not
     * lose fields.
     */
    val state: StateFlow<ScannerUiState> = _state.asStateFlow()

    /**
     * Derived projection: the expanded flag is true only for EXPANDED, so COLLAPSED and HIDDEN
     * both report false while the raw visibility is still passed along.
     */
    val bottomSheetState: Flow<ScannerState> = _state.map {
        ScannerState(
            it.headerTitle,
            it.screens,
            it.bottomSheetVisibility == BottomSheetVisibility.EXPANDED,
            it.bottomSheetVisibility
        )
    }

    /**
     * Emits a new overlay state for every _state change, including changes that leave
     * showHeaderLoader as it was.
     */
    val overlayState: Flow<ScannerOverlayState> = _state.map { ScannerOverlayState(it.showHeaderLoader) }

    /**
     * Holds the code most recently sent to the scan script. It is set before the script runs and
     * cleared on dismiss, on script errors and through setState(null).
     */
    private var lastScanValue: String? = null

    /** The screen's state, for the script error handlers (ScanErrorNavHandler, ScanErrorDismissHandler). */
    internal fun stateFlow(): MutableStateFlow<ScannerUiState> = _state

    /** The last code sent to the scan script; null lets the same code be sent again. */
    internal fun setState(value: String?) {
        lastScanValue = value
    }

    /**
     * Only showDownload follows later scan-mode changes; screens keep the list chosen at
     * construction. The lambda reads the provider's current value rather than the emitted one.
     */
    init {
        type.scanMode().onEach {
            _state.update { it.copy(showDownload = type.scanMode().value == ScanMode.Enabled) }
        }.launchIn(viewModelScope)
    }

    /**
     * Routes each UI event to one private handler; only the scanned-code event can start a script
     * run, and the dismiss event may start the dismiss script.
     */
    fun onEvent(timing: ScannerEvent) {
        when (timing) {
            is DefaultViewUpdatePredicate -> {
                updateExecutorState(timing.scannedCode)
            }

            DismissEvent -> {
                dismissSheet()
            }

            ExpandEvent -> {
                expandSheet()
            }

            CollapseEvent -> {
                collapseSheet()
            }

            is ScanTabSelectEvent -> {
                updateScanningState(timing.index)
            }
        }
    }

    /**
     * Index is a position in the current screens list, as sent by the tab selector; an index
     * outside the list throws. For example, screens [QR, Scan] with index 1 sets isScanning to
     * true.
     */
    private fun updateScanningState(i: Int) {
        _isScanning.value = _state.value.screens[i] == ScannerScreen.Scan
    }

    /**
     * Collapsing and expanding only change visibility; they keep lastScanValue, so a repeated code
     * stays blocked.
     */
    private fun collapseSheet() {
        _state.update {
            it.copy(bottomSheetVisibility = BottomSheetVisibility.COLLAPSED)
        }
    }

    private fun expandSheet() {
        _state.update {
            it.copy(bottomSheetVisibility = BottomSheetVisibility.EXPANDED)
        }
    }

    /**
     * Clearing lastScanValue first lets the same code be scanned again once the sheet is
     * dismissed.
     */
    private fun dismissSheet() {
        lastScanValue = null
        _state.update {
            it.copy(bottomSheetVisibility = BottomSheetVisibility.HIDDEN)
        }
        // Without a dismiss action the method stops here, having only hidden the sheet; the loader
        // is never shown in that case.
        val dismiss = navDoc!!.actions.dismiss ?: return
        _state.update { it.copy(showHeaderLoader = true) }
        try {
            // Fills in an empty map when params are null, writing onto the nav doc's shared action
            // object before it is handed to the executor.
            dismiss.params = dismiss.params ?: mapOf()
            viewModelScope.launch {
                try {
                    // The catch operator swallows upstream errors, so a failing script completes
                    // empty, firstOrNull yields null and the run branch below turns the loader
                    // off. Only the first emitted result is used.
                    executor.executeAppScriptFlow<ScanResult>(dismiss)
                        .catch {
                            lastScanValue = null
                        }
                        .firstOrNull()
                        ?.let { result ->
                            _state.update {
                                // On a result the sheet goes back to COLLAPSED, even though it was
                                // hidden at the start of this method, and then the result is
                                // replayed to collectors.
                                it.copy(
                                    showHeaderLoader = false,
                                    bottomSheetVisibility = BottomSheetVisibility.COLLAPSED
                                )
                            }
                            _scanResults.emit(result)
                        } ?: run {
                        _state.update { it.copy(showHeaderLoader = false) }
                    }
                } catch (e: Exception) {
                    _state.update { it.copy(showHeaderLoader = false) }
                    AppLogger.report(e, "Bottom sheet dismiss result exception")
                    lastScanValue = null
                }
            }
        } catch (e: Exception) {
            _state.update { it.copy(showHeaderLoader = false) }
            AppLogger.report(e, "Bottom sheet dismiss result exception")
            lastScanValue = null
        }
    }

    /**
     * Two guards: the same code as the last one sent is ignored, and nothing starts while the
     * loader shows, so at most one scan script runs at a time. For example, scanning "A" twice in
     * a row sends it once until lastScanValue is cleared.
     */
    private fun updateExecutorState(s: String) {
        if (lastScanValue == s) return
        if (_state.value.showHeaderLoader) return
        // The loader flag and lastScanValue are set before the coroutine launches, so a code
        // arriving right after this call already hits the guards.
        _state.update { it.copy(showHeaderLoader = true) }
        lastScanValue = s
        val scan =
            navDoc!!.actions.scan
        try {
            // Copies the existing params into a new map and then puts the scanned code under
            // "data", overwriting any earlier "data". The copy is stored back on the action, so
            // the next scan starts from a map that already holds the previous code.
            scan.params = HashMap<String, Any>().apply {
                val params = scan.params
                if (params != null) {
                    putAll(params)
                }
            }.apply { put("data", s) }
            viewModelScope.launch {
                try {
                    // Same result handling as the dismiss path: a swallowed error completes empty
                    // and only turns off the loader, while the first result collapses the sheet
                    // and is emitted.
                    executor.executeAppScriptFlow<ScanResult>(scan)
                        .catch {
                            lastScanValue = null
                        }
                        .firstOrNull()
                        ?.let { result ->
                            _state.update {
                                it.copy(
                                    showHeaderLoader = false,
                                    bottomSheetVisibility = BottomSheetVisibility.COLLAPSED
                                )
                            }
                            _scanResults.emit(result)
                        } ?: run {
                        _state.update {
                            it.copy(showHeaderLoader = false)
                        }
                    }
                } catch (e: Exception) {
                    _state.update {
                        it.copy(showHeaderLoader = false)
                    }
                    AppLogger.report(e, "Scan AS exception")
                    lastScanValue = null
                }
            }
        } catch (e: Exception) {
            _state.update {
                it.copy(showHeaderLoader = false)
            }
            AppLogger.report(e, "Scan AS exception")
            lastScanValue = null
        }
    }

    /**
     * Runs the check block first, then returns the code shown on the QR screen. Any exception the
     * block throws propagates out of the _state initializer and so out of the constructor.
     */
    private fun buildScanKey(): String? {
        // Checks the cached integrity values, refreshing them when stale, before the key is built.
        run integrityCheck@{
            // Stale when the cached timestamp field holds -1, or when that timestamp plus 1871 is
            // below the value returned by a clock method looked up by reflection. Any failure here
            // becomes a bare RuntimeException with no cause.
            val stale: Boolean = try {
                val holder = ClassResolver.resolve(
                    (55315 - Color.argb(0, 0, 0, 0)).toChar(),
                    KeyEvent.normalizeMetaState(0) + 11,
                    101 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                ) as Class<*>
                val b = decodeTable[18]
                val timestamp = holder.getField(decodeText(b.toShort(), b.toInt(), decodeTable[6].toShort()))
                    .getLong(null)
                if (timestamp == -1L) {
                    true
                } else {
                    val clockName = arrayOfNulls<Any>(1)
                    decryptString(ViewConfiguration.getZoomControlsTimeout().compareTo(0L), charArrayOf(), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val clockMethod = arrayOfNulls<Any>(1)
                    decryptString(1 - TextUtils.indexOf("", "", 0, 0), charArrayOf(), clockMethod)
                    timestamp + 1871L < (clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val values: Array<Any?>
            // Fresh cache: the stored values array is read from a static field and reused.
            if (!stale) {
                val holder = ClassResolver.resolve(
                    (55315 - View.combineMeasuredStates(0, 0)).toChar(),
                    TextUtils.indexOf("", "", 0, 0) + 11,
                    101 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ) as Class<*>
                val b = decodeTable[6]
                values = holder.getField(decodeText(b.toShort(), b.toInt(), decodeTable[18].toShort()))
                    .get(null) as Array<Any?>
            } else {
                // Stale cache: a Context is obtained reflectively and narrowed to the application
                // context; with no context the rest of the check is skipped and the key is still
                // built.
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val contextHolderName = arrayOfNulls<Any>(1)
                decryptString(
                    if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1,
                    charArrayOf(),
                    contextHolderName
                )
                val contextHolder = Class.forName(contextHolderName[0] as String)
                val contextMethod = arrayOfNulls<Any>(1)
                decryptString(-KeyEvent.getModifierMetaStateMask().toByte(), charArrayOf(), contextMethod)
                var context = contextHolder.getMethod(contextMethod[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrityCheck
                }
                // An integer is computed by a reflectively found helper that receives this
                // ViewModel; invocation wrappers are unwrapped so the underlying cause is
                // rethrown.
                val signatureValue: Int = try {
                    val b = volumeTable[25]
                    val b1 = (-volumeTable[32]).toByte()
                    val b2 = volumeTable[25]
                    val helperName = arrayOfNulls<Any>(1)
                    decodeSlot(b.toShort(), b1.toInt(), b2.toInt(), helperName)
                    val helper = Class.forName(helperName[0] as String)
                    val b3 = volumeTable[25]
                    val b4 = (-volumeTable[31]).toByte()
                    val helperMethod = arrayOfNulls<Any>(1)
                    decodeSlot(b3.toShort(), (b3.toInt() or 8).toByte().toInt(), b4.toInt(), helperMethod)
                    helper.getMethod(helperMethod[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A second helper receives the context, that integer and 4, and returns the values
                // array used for the comparison below.
                values = try {
                    val b = altTable[13]
                    val b1 = altTable[45]
                    val helper = Class.forName(decodeAlt(b, b1, b1.toShort()))
                    val b2 = altTable[45]
                    val b3 = altTable[13]
                    val helperMethod = decodeAlt(b2, b3, b3.toShort())
                    val b4 = volumeTable[9]
                    val b5 = volumeTable[25]
                    val contextClassName = arrayOfNulls<Any>(1)
                    decodeSlot(b4.toShort(), b5.toInt(), (b5.toInt() or 0x25).toByte().toInt(), contextClassName)
                    helper.getMethod(
                        helperMethod,
                        Class.forName(contextClassName[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, signatureValue, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new array and the current clock value are written back to the static fields,
                // so later checks within the threshold reuse them.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val valuesHolder = ClassResolver.resolve(
                    (55316 - elapsedRealtime.compareTo(0L)).toChar(),
                    currentThreadTimeMillis.compareTo(-1L) + 10,
                    101 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>
                val b = decodeTable[6]
                valuesHolder.getField(decodeText(b.toShort(), b.toInt(), decodeTable[18].toShort())).set(null, values)
                val now: Long = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decryptString((ViewConfiguration.getPressedStateDuration() shr 16) + 1, charArrayOf(), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val clockMethod = arrayOfNulls<Any>(1)
                    decryptString((ViewConfiguration.getEdgeSlop() shr 16) + 1, charArrayOf(), clockMethod)
                    clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = ClassResolver.resolve(
                    (Drawable.resolveOpacity(0, 0) + 55315).toChar(),
                    android.os.Process.getGidForName("") + 12,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 101
                ) as Class<*>
                val b1 = decodeTable[18]
                timestampHolder.getField(decodeText(b1.toShort(), b1.toInt(), decodeTable[6].toShort())).set(null, now)
            }
            // Each compared entry is the first element of an IntArray; when the two differ, two
            // further static methods are invoked with the whole array.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                val list: MutableList<Any?> = ArrayList()
                val first = try {
                    val args = arrayOf<Any?>(values)
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolve(
                        (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                        31 - TextUtils.getOffsetBefore("", 0),
                        943 - ExpandableListView.getPackedPositionChild(0L)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(values)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val c = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
                    val length = (ViewConfiguration.getScrollBarSize() shr 8) + 31
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassResolver.resolve(c, length, currentThreadTimeMillis.compareTo(-1L) + 943) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                val codes = IntArray(actual)
                val last = actual - 1
                codes[last] = 1
                Toast.makeText(null, codes[actual * last % 2 - 1], 1).show()
            }
        }
        // Uses the event's pid and privateKey when the mode does not take the QR from the nav doc
        // and the event is initialized; otherwise the nav doc's qr, which may be null.
        return if (!type.usesNavDocQr() && mapper.isEventInitialized()) {
            "${mapper.event!!.pid}-${mapper.event!!.privateKey}"
        } else {
            navDoc!!.qr
        }
    }

    companion object {
        @JvmField
        val altTable: ByteArray = byteArrayOf()

        @JvmField
        val altKey: Int = 119

        @JvmField
        val decodeTable: ByteArray = byteArrayOf()

        @JvmField
        val decodeKey: Int = 62

        @JvmStatic
        private var volumeTable: ByteArray = byteArrayOf()

        @JvmField
        val magicKey: Int = 29

        @JvmStatic
        private var seed: Long = 6716203407423601275L

        // Decrypts a string whose first four characters act as the key block.
        @JvmStatic
        private fun decryptString(key: Int, encoded: CharArray, out: Array<Any?>) {
            val cursor = CipherCursor()
            val chars = CipherCursor.decode(seed xor -0x76E1EABF6804EF92L, encoded, key)
            cursor.index = 4
            while (cursor.index < chars.size) {
                cursor.offset = cursor.index - 4
                chars[cursor.index] = ((chars[cursor.index].code xor chars[cursor.index % 4].code).toLong()
                    xor (cursor.offset * (seed xor -0x76E1EABF6804EF92L))).toInt().toChar()
                cursor.index++
            }
            out[0] = String(chars, 4, chars.size - 4)
        }

        @JvmStatic
        private fun decodeText(t: Short, n: Int, s: Short): String {
            var indexShift = 30 - n * 27
            val size = s * 3 + 28
            var value = t * 17 + 65
            val digest = decodeTable
            val buf = ByteArray(size)
            val lastIndex = size - 1
            var idx: Int
            if (digest == null) {
                value = indexShift + value + 2
                idx = 0
            } else {
                idx = 0
            }
            while (true) {
                buf[idx] = value.toByte()
                if (idx == lastIndex) {
                    return String(buf, Charsets.ISO_8859_1)
                }
                indexShift++
                idx++
                value = value + digest[indexShift] + 2
            }
        }

        @JvmStatic
        private fun decodeAlt(x: Byte, dim: Byte, y: Short): String {
            var offset = y * 54 + 4
            val table = altTable
            val size2 = x * 24 + 31
            var current = 111 - dim * 46
            val buf2 = ByteArray(size2)
            val last = size2 - 1
            var i: Int
            if (table == null) {
                offset++
                i = 0
                current = current + last - 1
            } else {
                i = 0
            }
            while (true) {
                buf2[i] = current.toByte()
                if (i == last) {
                    return String(buf2, Charsets.ISO_8859_1)
                }
                val next = table[offset]
                i++
                offset++
                current = current + next - 1
            }
        }

        @JvmStatic
        private fun decodeSlot(v: Short, total: Int, s: Int, rawDst: Array<Any?>) {
            val digest = volumeTable
            var cursor = 41 - s
            var value = total + 97
            val size = v * 7 + 16
            val buf3 = ByteArray(size)
            val last3 = size - 1
            var i: Int
            if (digest == null) {
                value = cursor++ - value - 4
                i = 0
            } else {
                i = 0
            }
            while (true) {
                buf3[i] = value.toByte()
                val nextIndex = i + 1
                if (i == last3) {
                    rawDst[0] = String(buf3, Charsets.ISO_8859_1)
                    return
                }
                val next = digest[cursor]
                cursor++
                value = value - next - 4
                i = nextIndex
            }
        }
    }

    /**
     * Builds the ViewModel with its dependencies from ServiceLocator and the SavedStateHandle that
     * the saved-state machinery supplies.
     */
    class Factory(
        any: SavedStateRegistryOwner,
        init: Bundle?
    ) :
        AbstractSavedStateViewModelFactory(any, init) {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            text: String, modelClass: Class<T>, handle: SavedStateHandle
        ): T {
            // The key and modelClass are ignored and the cast is unchecked, so asking this factory
            // for any other ViewModel class fails only where the result is used.
            return ScannerViewModel(
                ServiceLocator.eventRepository(),
                ServiceLocator.appScriptsExecutor(),
                ServiceLocator.scanModeProvider(),
                handle,
            ) as T
        }
    }
}
