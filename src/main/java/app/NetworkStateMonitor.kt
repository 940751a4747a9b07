/*
 * Tracks whether the device has a usable network and whether a configured server answers. It
 * exposes the result as a StateFlow, a debounced stream of lost and regained events, and a stream
 * of check progress markers. Platform network callbacks change the state and push events into an
 * input flow; after a 3 second debounce, each surviving event is sent as a local broadcast before
 * it is shared. checkConnection probes the server and can set a ServerUnreachable state, which the
 * callbacks leave in place until a later check succeeds. The companion builds the broadcast action
 * name at runtime through reflective helper calls that use companion fields.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app

import o.ClassResolver
import o.DecodeState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.QueryInterceptorOpenHelper
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper as SqlOpenHelper
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update

/**
 * The scope must outlive the monitor, since it hosts the eager debounce collector, event emission
 * and every connection check.
 */
class NetworkStateMonitor(
    private val connectivityManager: ConnectivityManager,
    private val spanMapper: EventHolder,
    private val handleRef: InfoService,
    private val localBroadcaster: LocalBroadcastManager,
    private val scope: CoroutineScope
) {
    /**
     * Starts as Initial and is replaced by refreshState in init, which runs before the network
     * callback is registered.
     */
    private val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Initial)
    private val connectionStateFlow: StateFlow<ConnectionState> = connectionState.asStateFlow()

    /**
     * Raw connection events with no replay; an emission made while the eager collector below is
     * not yet subscribed is dropped.
     */
    private val eventsInput = MutableSharedFlow<ConnectionEvent>()
    private val debouncedEvents: SharedFlow<ConnectionEvent>
    /**
     * Progress markers for checkConnection; with no replay, a collector that subscribes mid-check
     * misses the Started marker.
     */
    private val resultEvents = MutableSharedFlow<CheckProgress>()
    private val resultFlow = resultEvents.asSharedFlow()

    init {

        // debounce keeps only the last event of a burst: a Lost at 0 s followed by a Regained at 1
        // s yields a single Regained broadcast near 4 s. Eager sharing starts collection at once,
        // so broadcasts happen even when nobody observes the events.
        debouncedEvents = eventsInput
            .debounce(3000L)
            .onEach { broadcastEvent(it) }
            .shareIn(scope, SharingStarted.Eagerly)

        refreshState()

        connectivityManager.registerDefaultNetworkCallback(object :
            ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                // Read before the update below, so a Regained event is queued only on a real
                // transition out of Disconnected, not on every new default network.
                if (connectionState.value == ConnectionState.Disconnected) {
                    scope.launch {
                        handleEvents()
                    }
                }

                // ServerUnreachable is sticky here: a returning network triggers a new server
                // check instead of marking the state Connected.
                if (connectionState.value != ConnectionState.ServerUnreachable)
                    connectionState.update { ConnectionState.Connected }
                else
                    checkConnection()
            }

            override fun onLost(network: Network) {
                super.onLost(network)

                // Lost is queued only when leaving Connected; leaving Initial or ServerUnreachable
                // emits no event.
                if (connectionState.value == ConnectionState.Connected) {
                    scope.launch {
                        handleLost()
                    }
                }

                // Same guard as in onAvailable, so losing the network does not clear a server
                // failure; only a successful check does that.
                if (connectionState.value != ConnectionState.ServerUnreachable)
                    connectionState.update { ConnectionState.Disconnected }
            }

            // Emits no event, only updates the state.
            override fun onUnavailable() {
                super.onUnavailable()
                if (connectionState.value != ConnectionState.ServerUnreachable)
                    connectionState.update { ConnectionState.Disconnected }
            }
        })
    }

    private suspend fun handleEvents() {
        eventsInput.emit(ConnectionEvent.Regained)
    }

    private suspend fun handleLost() {
        eventsInput.emit(ConnectionEvent.Lost)
    }

    /**
     * Any other event type returns without broadcasting. The intent action is the String that
     * decodeString writes into the single slot of result, and the state name travels in the
     * STATE_EXTRA extra.
     */
    private fun broadcastEvent(state: ConnectionEvent) {
        val stateName = when (state) {
            ConnectionEvent.Lost -> "STATE_CONNECTION_LOST"
            ConnectionEvent.Regained -> "STATE_CONNECTION_REGAINED"
            else -> return
        }
        val result = arrayOfNulls<Any>(1)
        decodeString(
            CharArray(0),
            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
            CharArray(0),
            CharArray(0),
            Color.green(0),
            result
        )
        val intent = Intent((result[0] as String).intern())
        intent.putExtra("STATE_EXTRA", stateName)
        localBroadcaster.sendBroadcast(intent)
    }

    fun observeState(): StateFlow<ConnectionState> = connectionStateFlow

    fun observeEvents(): SharedFlow<ConnectionEvent> = debouncedEvents

    fun observeCheckProgress(): SharedFlow<CheckProgress> = resultFlow

    /**
     * False for Initial and ServerUnreachable as well as Disconnected.
     */
    fun isConnected(): Boolean = connectionState.value == ConnectionState.Connected

    /**
     * Recomputes the state from the platform and overwrites whatever was there, including
     * ServerUnreachable, because the lambda ignores prev.
     */
    private fun refreshState() {
        connectionState.update { prev ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)

                // No active network, or one whose capabilities are gone, counts as Disconnected.
                if (network == null || capabilities == null)
                    ConnectionState.Disconnected
                else
                    // Any network with known capabilities counts as connected, whatever its transport
                    when {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionState.Connected
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionState.Connected
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionState.Connected
                        !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> ConnectionState.Connected
                        else -> ConnectionState.Connected
                    }

            } else {
                // Below API 23 the NetworkInfo path is used; a null info makes isConnected false,
                // giving Disconnected.
                val info: android.net.NetworkInfo? = connectivityManager.activeNetworkInfo
                val isConnected: Boolean = info?.isConnected == true

                if (isConnected) ConnectionState.Connected
                else
                    ConnectionState.Disconnected
            }
        }
    }

    /**
     * Emits Started, then Finished on each of its two exits, so observers can pair them to show a
     * busy state.
     */
    fun checkConnection() {
        scope.launch {
            resultEvents.emit(CheckProgress.Started)
            // The state is read only after a 500 ms pause, so a callback arriving in that window
            // is already reflected.
            delay(500L)
            // With no configured event there is no node URL to probe, and a probe made without a
            // network would turn Disconnected into ServerUnreachable.
            if (spanMapper.event == null || connectionState.value == ConnectionState.Disconnected) {
                resultEvents.emit(CheckProgress.Finished)
                return@launch
            }
            // runCatching turns any exception from getInfo into a failure result. The URL is the
            // node base with /api/v1/info appended, so a nodeUrl of base gives base/api/v1/info.
            val resultResponse = runCatching {
                handleRef.getInfo("${spanMapper.event!!.nodeUrl}/api/v1/info")
            }

            // A success changes the state only when recovering from ServerUnreachable, by
            // recomputing it from the platform; a success while Connected leaves the state
            // untouched.
            if (resultResponse.isSuccess && connectionState.value == ConnectionState.ServerUnreachable) {
                refreshState()
            }
            // Any failure sets ServerUnreachable directly, and the network callbacks then keep
            // that state.
            if (resultResponse.isFailure)
                connectionState.value = ConnectionState.ServerUnreachable

            resultEvents.emit(CheckProgress.Finished)
        }
    }

    companion object
    {
        // The byte source that decodeName adds into its running value.
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 179

        // 0xbc26f34ecde50f82 as a signed long
        private const val KEY_MASK: Long = -0x43d90cb1321af07eL

        // Key parts mixed into every output char of decodeString; they get their values from
        // initDecodeKeys when the companion is initialised, not at declaration.
        private var keyChar: Char = '\u0000'
        private var keyLong: Long = 0L
        private var keyInt: Int = 0

        init {
            initDecodeKeys()
        }

        // Internal, so it can be called again to reassign the three keys; decodeString reads them
        // for each character.
        internal fun initDecodeKeys() {
            keyChar = '\u0f82'
            keyLong = -2642858808707479249L
            keyInt = -840626302
        }

        // Produces a string of 1 - offset * 3 bytes, so offset 0 gives one byte and offset -1
        // gives four. Each byte is the running carry, which starts at 73 - seed and then grows by
        // each nameBytes entry, read from index length + 5 onward.
        private fun decodeName(
            seed: Short,
            offset: Int,
            length: Int
        ): String {
            val buffer = nameBytes
            var index = length + 4
            val totalLength = 1 - offset * 3
            var carry = 73 - seed
            val output = ByteArray(totalLength)
            val last = totalLength - 1
            var position: Int
            if (buffer == null) {
                carry += index
                position = 0
            } else {
                position = 0
            }
            // Writes the byte before checking for the end, so the last byte written never needs a
            // following nameBytes entry.
            while (true) {
                output[position] = carry.toByte()
                index++
                if (position == last) {
                    return String(output, Charsets.ISO_8859_1)
                }
                val next = buffer[index]
                position++
                carry += next
            }
        }

        // Decodes an obfuscated string and stores it in out[0]
        private fun decodeString(
            key: CharArray,
            seed: Char,
            table: CharArray,
            data: CharArray,
            shift: Int,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            // Key and table are cloned so the per-character updates below never alter the caller's
            // arrays.
            val keyCopy = key.clone()
            val tableCopy = table.clone()
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
            val length = data.size
            val output = CharArray(length)
            state.index = 0
            // Each pass produces output[state.index]. The first two helper results pick the table
            // and key slots that the later two calls and the final XOR use.
            while (state.index < length) {
                val b: Byte = 0
                val first = try {
                    val cls = ClassResolver.resolve(
                        (MotionEvent.axisFromString("") + 1).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 304
                    ) as Class<*>
                    // With b at 0 the name offset is 0, so decodeName is asked for a one-byte
                    // method name.
                    cls.getMethod(decodeName(8, b.toInt(), (b - 1).toByte().toInt()), Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions in InvocationTargetException; rethrowing the
                    // cause hands the helper's own exception to the caller.
                    throw e.cause ?: e
                }
                val second = try {
                    val cls = ClassResolver.resolve(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                        3 - ExpandableListView.getPackedPositionType(0L),
                        310 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    ) as Class<*>
                    val b1: Byte = 5
                    val b2 = (b1 - 5).toByte()
                    cls.getMethod(decodeName(b1.toShort(), b2.toInt(), (b2 - 1).toByte().toInt()), Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key slot cycles through 0 to 3 by index, so index 5 uses slot 1.
                val mixed = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    val cls = ClassResolver.resolve(
                        (47575 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                        9 - View.combineMeasuredStates(0, 0),
                        118 - (ViewConfiguration.getTouchSlop() shr 8)
                    ) as Class<*>
                    // nameSeed and 0xf is 3, so b2 is 0 and this lookup also asks decodeName for a
                    // one-byte name.
                    val b1 = (nameSeed and 0xf).toByte()
                    val b2 = (b1 - 3).toByte()
                    cls.getMethod(
                        decodeName(b1.toShort(), b2.toInt(), (b2 - 1).toByte().toInt()),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, state, mixed, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixed2 = keyCopy[second].code * 32718
                val tableChar2 = tableCopy[first]
                val decoded = try {
                    val cls = ClassResolver.resolve(
                        (22205 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        (android.os.Process.myTid() shr 22) + 3,
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 605
                    ) as Class<*>
                    val b1: Byte = b
                    cls.getMethod(
                        decodeName(b.toShort(), b1.toInt(), (b1 - 1).toByte().toInt()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, mixed2, tableChar2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The helper's char and the state's current value feed back into table and key, so
                // each output char depends on the ones before it.
                tableCopy[second] = decoded
                keyCopy[second] = state.current
                val position = state.index
                val dataChar = data[state.index]
                // XOR of the updated key char, the data char and three key terms, each unmasked
                // with KEY_MASK. toInt and toChar keep only the low 16 bits, so output holds one
                // char per data char.
                output[position] = (keyCopy[second].code.toLong()
                        xor dataChar.code.toLong()
                        xor (keyLong xor KEY_MASK)
                        xor (keyInt.toLong() xor KEY_MASK).toInt().toLong()
                        xor (keyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            // The result goes through out rather than a return value; broadcastEvent reads it from
            // slot 0.
            out[0] = String(output)
        }
    }

    /**
     * Wraps another open helper factory, so each helper it creates is a QueryInterceptorOpenHelper
     * that reports executed queries to callback on executor.
     */
    class CallbackOpenHelperFactory : SqlOpenHelper.Factory {
        private var delegate: SqlOpenHelper.Factory? = null
        private var callback: RoomDatabase.QueryCallback? = null
        private var executor: Executor? = null

        /**
         * The private no-arg constructor leaves all three fields null; only the public constructor
         * sets them, and the non-null assertions in create rely on that.
         */
        private constructor()
        constructor(
            delegate: SqlOpenHelper.Factory,
            callback: RoomDatabase.QueryCallback,
            executor: Executor
        ) : this() {
            this.delegate = delegate
            this.callback = callback
            this.executor = executor
        }

        /**
         * Delegates creation first and then wraps the result; a factory built through the public
         * constructor never meets a null here.
         */
        override fun create(configuration: SqlOpenHelper.Configuration): SqlOpenHelper {
            return QueryInterceptorOpenHelper(delegate!!.create(configuration), executor!!, callback!!)
        }
    }
}
