/*
 * Queues analytics events locally and uploads them to a backend, and also wraps a processing chain
 * with a consistency check. When a qualifying event arrives, `send` starts a coroutine that
 * converts the event to a map, stores it under the current event id and then calls
 * `sendPendingEvents`. That call uploads everything stored for the id and deletes it only after a
 * successful response, so failed uploads stay queued. The nested `GuardedProcessor` reads two
 * integer arrays, compares their first elements before forwarding to its delegate, and keeps those
 * arrays and a timestamp in static fields of reflectively resolved classes between calls.
 */
package app

import o.ClassResolver
import o.DecoderState
import o.ServiceLocator
import o.EventSession
import o.EventSink
import o.MapTypeReference
import o.NoOpSpanEventMapper
import o.OfflineEventStore
import o.eventSession
import internal.IntegrityViolation
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

import kotlin.math.sign

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as an `EventSink` whose collaborators are all injected through the private constructor, so
 * they can be swapped as a set.
 */
class BackendAnalyticsTracker private constructor(
    internal val eventSession: EventSession,
    internal val analyticsApi: NoOpSpanEventMapper,
    internal val objectMapper: ObjectMapper,
    private val scope: CoroutineScope,
    internal val eventRepository: OfflineEventStore,
    private val dispatcher: CoroutineDispatcher,
) : EventSink {

    /**
     * Builds the tracker from `ServiceLocator` dependencies, the shared object mapper, the
     * application scope and `Dispatchers.IO`, so storage and upload run off the caller's thread.
     */
    constructor() : this(
        ServiceLocator.eventSession(),
        ServiceLocator.analyticsApi(),
        ObjectMapperFactory.getObjectMapper(),
        ServiceLocator.applicationScope,
        ServiceLocator.analyticsEventRepository(),
        Dispatchers.IO,
    )

    /**
     * Returns true as soon as the work is launched, before storage or upload has happened, so true
     * does not mean delivered. Returns false when the session is not initialized, the path is null
     * or empty, the event is not a `PrireRoAnalyticsEvent`, or its `doNotTrack` is set.
     */
    override fun send(event: Event): Boolean {
        val path = AppConfig.getInstance().analyticsPath
        if (eventSession.isEventInitialized) {
            if (!path.isNullOrEmpty() && event is PrireRoAnalyticsEvent && !event.doNotTrack) {
                scope.launch(dispatcher) {
                    // The id is read when the coroutine runs, not when `send` was called, so a
                    // session change in between files the event under the new id.
                    val eventId = eventSession.currentEvent.appEIDPID
                    // The event is stored as a map before any upload is tried, so it survives a
                    // failed post and is retried on a later call for the same id.
                    eventRepository.put(eventId, objectMapper.convertValue(event, MapTypeReference()))
                    sendPendingEvents(eventId)
                }
                return true
            }
        }
        return false
    }

    /**
     * Uploads the analytics events stored for [eventId] and removes them once the backend accepted them.
     */
    suspend fun sendPendingEvents(eventId: String) {
        // Stored events are read before the session and path checks, but nothing is posted or
        // removed unless all three checks pass. A null or empty path, or no stored events, makes
        // the call a quiet no-op.
        val path = AppConfig.getInstance().analyticsPath
        val events = eventRepository.get(eventId)
        if (!eventSession.isEventInitialized) return
        if (path.isNullOrEmpty() || events.isEmpty()) return
        // The node URL and path are joined with no separator, so any slash between them must
        // already be in one of them. Two fixed query parameters are then added, giving a URL of
        // the form `<nodeUrl><path>?platform=android&env=native`.
        val url = Uri.parse("${eventSession.currentEvent.nodeUrl}$path").buildUpon()
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("env", "native")
            .build()
            .toString()

        // `runCatching` turns any exception from the post into null, and an unsuccessful response
        // is filtered out. In both cases the events stay in the repository.
        runCatching {
            analyticsApi.postEvent(url, mapOf("events" to events))
        }.getOrNull()
            ?.takeIf { it.isSuccessful }
            ?.let {
                // Removal is keyed by id only and runs after the backend accepted the batch.
                eventRepository.remove(eventId)
            }
    }

    /**
     * No setup is needed because every dependency arrives through the constructor.
     */
    override fun initialize(context: Context): Boolean = true

    /**
     * Fixed at true for the tracker's whole life.
     */
    override val isFinished: Boolean = true

    /**
     * Wraps a [ProcessingChain]. Before each call it compares two values obtained through reflection and
     * deliberately crashes when they differ. The values are cached together with a timestamp and are read
     * again when that timestamp is unset or too old.
     */
    class GuardedProcessor : ChainProcessor {
        /**
         * Set by the public constructor. The private no-argument constructor leaves it null, and
         * `process` dereferences it with `!!`.
         */
        private var delegate: ProcessingChain? = null

        private constructor()

        constructor(delegate: ProcessingChain) {
            this.delegate = delegate
        }

        /**
         * Decides whether to reuse cached results or recompute them, does the comparison, then
         * forwards `input` (cast to `ProcessingChain.Input`) to the delegate. Every reflective
         * step that fails in the timestamp checks is rethrown as a bare `RuntimeException` with no
         * cause.
         */
        override fun process(input: Any?): Any? {
            val results: Array<Any?>
            // The same seed is passed to `decodeName` here and when the timestamp is written back,
            // so the read and the write use the same field name.
            val timestampSeed: Byte = 54
            val refresh = try {
                val holderChar = Color.blue(0).toChar()
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val holderClass = ClassResolver.resolve(holderChar, 17 - packedChild.sign, packedGroup.sign + 83) as Class<*>
                val lastCheck = holderClass.getField(
                    decodeName(timestampSeed, encodedBytes[7].toInt(), encodedBytes[35].toShort()),
                ).getLong(null)
                // -1 is treated as "never stored", which forces a recompute on the first call.
                if (lastCheck == -1L) {
                    true
                } else {
                    // For example, with lastCheck = 10000 the deadline is 12012. A clock value of
                    // 12013 makes `refresh` true, while 12012 keeps the cache.
                    val deadline = lastCheck + 2012L
                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    // These arguments mix literal constants with platform calls and are passed to
                    // `decodeText`, which writes the name of the clock class into the one-element
                    // array.
                    val clockOperator = (-49 - actionKeyTimeout.sign).toByte()
                    val clockOffset = 566372739 - KeyEvent.keyCodeFromString("")
                    val clockChar = 558616974 - KeyEvent.normalizeMetaState(0)
                    val clockRow = (ViewConfiguration.getLongPressTimeout() shr 16) - 61
                    val clockPos = (View.resolveSize(0, 0) - 53).toShort()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeText(clockOperator, clockOffset, clockChar, clockRow, clockPos, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val methodOperator = (-24 - View.MeasureSpec.getMode(0)).toByte()
                    val methodOffset = 549595544 - Color.rgb(0, 0, 0)
                    val methodChar = TextUtils.indexOf("", "", 0, 0) + 558616978
                    val methodRow = -69 - TextUtils.indexOf("", '0')
                    val methodPos = (-38 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toShort()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeText(methodOperator, methodOffset, methodChar, methodRow, methodPos, methodName)
                    // The method name comes from a second `decodeText` call. The method must be
                    // static and return a `Long`, or the cast fails and the catch turns it into a
                    // `RuntimeException`.
                    deadline < clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Cache path: the array saved by an earlier recompute is read back from a static
            // field. It uses the same `decodeName` arguments as the write further down.
            if (!refresh) {
                val cacheClass = ClassResolver.resolve(
                    Color.red(0).toChar(),
                    Color.green(0) + 18,
                    84 - SystemClock.elapsedRealtimeNanos().sign,
                ) as Class<*>
                @Suppress("UNCHECKED_CAST")
                results = cacheClass.getField(
                    decodeName(encodedBytes[35], encodedBytes[22].toInt(), 26),
                ).get(null) as Array<Any?>
            } else {
                // Recompute path: a class name and a static getter name are decoded, and the
                // getter is invoked to obtain a `Context`.
                val contextOperator = (-33 - View.resolveSizeAndState(0, 0, 0)).toByte()
                val contextOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 566372774
                val contextChar = SystemClock.elapsedRealtime().sign + 558616973
                val contextRow = (ViewConfiguration.getFadingEdgeLength() shr 16) - 57
                val contextPos = (13 - TextUtils.getCapsMode("", 0, 0)).toShort()
                val contextClassName = arrayOfNulls<Any>(1)
                decodeText(contextOperator, contextOffset, contextChar, contextRow, contextPos, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val getterOperator = (102 - (ViewConfiguration.getTouchSlop() shr 8)).toByte()
                val getterOffset = TextUtils.getOffsetBefore("", 0) + 566372799
                val getterChar = 558616975 - TextUtils.lastIndexOf("", '0', 0)
                val getterRow = -65 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val getterPos = ((ViewConfiguration.getScrollBarSize() shr 8) - 53).toShort()
                val getterName = arrayOfNulls<Any>(1)
                decodeText(getterOperator, getterOffset, getterChar, getterRow, getterPos, getterName)
                // A non-null result is replaced by its application context. If that is null too,
                // the check is skipped for this call.
                var context = contextClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Nothing is cached or timestamped here, so the next call tries the recompute
                    // again.
                    return delegate!!.proceed(input as ProcessingChain.Input)
                }
                // A helper class and a one-argument method are named through `decodeSequence` and
                // invoked statically with this processor as the argument. Reflection wraps
                // failures in an exception whose `cause` holds the real error, so the cause is
                // rethrown when present.
                val signature: Int = try {
                    val receiver = arrayOf<Any?>(this)
                    val classLength = (-nameBytes!![5]).toByte()
                    val classOffset = (classLength - 1).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeSequence(classLength.toShort(), classOffset.toInt(), classOffset, className)
                    val helperClass = Class.forName(className[0] as String)
                    val methodLength = (nameBytes!![5] + 1).toByte()
                    val methodOffset = (-nameBytes!![5]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeSequence(methodLength.toShort(), methodOffset.toInt(), (methodOffset - 1).toByte(), methodName)
                    helperClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *receiver) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The arguments are the context and the helper's int, in that order, to match the
                // `(Context, int)` signature looked up below. The result must be an array whose
                // first two elements are `IntArray`s.
                results = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = signature
                    args[0] = context
                    val valuesChar = Drawable.resolveOpacity(0, 0).toChar()
                    val friction = ViewConfiguration.getScrollFriction()
                    val valuesClass = ClassResolver.resolve(
                        valuesChar,
                        (if (friction > 0.0F) 1 else if (friction == 0.0F) 0 else -1) + 17,
                        83 - Color.green(0),
                    ) as Class<*>
                    val nameSeed = encodedBytes[37]
                    val nameIndex = encodedBytes[35]
                    @Suppress("UNCHECKED_CAST")
                    valuesClass.getMethod(
                        decodeName(nameSeed, nameIndex.toInt(), (nameIndex.toInt() or 0x1b).toByte().toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The fresh results go into the same static field the cache path reads, so calls
                // before the deadline can reuse them.
                val threadMillis = SystemClock.currentThreadTimeMillis()
                val storeClass = ClassResolver.resolve(
                    ((if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1) - 1).toChar(),
                    (android.os.Process.myTid() shr 22) + 18,
                    83 - View.MeasureSpec.getSize(0),
                ) as Class<*>
                storeClass.getField(decodeName(encodedBytes[35], encodedBytes[22].toInt(), 26)).set(null, results)
                // The current clock value is read through a class and a static method that
                // `decodeText` names. Any failure becomes a bare `RuntimeException`.
                val now: Long = try {
                    val clockOperator = (Color.argb(0, 0, 0, 0) - 50).toByte()
                    val clockOffset = 566372739 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val clockChar = (ViewConfiguration.getScrollBarSize() shr 8) + 558616974
                    val clockRow = TextUtils.indexOf("", '0', 0, 0) - 60
                    val clockPos = (Color.blue(0) - 53).toShort()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeText(clockOperator, clockOffset, clockChar, clockRow, clockPos, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                    val methodOperator = ((if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) - 24).toByte()
                    val methodOffset = 566372761 - SystemClock.elapsedRealtimeNanos().sign
                    val methodChar = TextUtils.getOffsetAfter("", 0) + 558616978
                    val methodRow = -68 - Drawable.resolveOpacity(0, 0)
                    val methodPos = ((ViewConfiguration.getScrollBarSize() shr 8) - 38).toShort()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeText(methodOperator, methodOffset, methodChar, methodRow, methodPos, methodName)
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampChar = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val timestampClass = ClassResolver.resolve(
                    timestampChar,
                    18 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    android.os.Process.getGidForName("") + 84,
                ) as Class<*>
                // The timestamp is written last, after the results, so it is only recorded once
                // the results are stored.
                timestampClass.getField(
                    decodeName(timestampSeed, encodedBytes[7].toInt(), encodedBytes[35].toShort()),
                ).set(null, now)
            }
            // Only the first element of each array is compared: element 1 holds the expected value
            // and element 0 the actual one.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 512)
                // For any positive `actual`, `actual * last` is a product of two consecutive
                // integers and so even. The index works out to 0 - 1 = -1 (for example 3 * 2 % 2 -
                // 1 = -1), and the read throws before the toast is built. A negative `actual`
                // already throws when the array is created.
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
            // Reached when the values match, after the cache or the recompute path has run.
            return delegate!!.proceed(input as ProcessingChain.Input)
        }

        companion object {
            private var nameBytes: ByteArray? = byteArrayOf()

            const val keyOffset: Int = 177

            const val nameSeed: Int = 119

            /**
             * Each key is XORed with the same 64-bit constant and truncated with `toInt()`, so
             * only the low 32 bits of that constant affect the result.
             */
            private var keyA: Int = 1112193499

            private var keyB: Int = 1120092533

            private var keyC: Int = -1669894155

            private var shortTable: ShortArray? = null

            private var stringBytes: ByteArray? = byteArrayOf()

            @JvmField
            val encodedBytes: ByteArray = byteArrayOf()

            /**
             * Writes the decoded string into `outputs[0]`. The length is `row` plus the unmasked
             * `keyC`. A result of -1 means the real length is read from the table at `offset`. The
             * first character is `idx` plus the unmasked `keyB`. Each later character is the
             * previous one plus `((value + pos) xor operator)`, where `value` is read from the
             * table while moving backward from `state.index`. A length of zero or less gives an
             * empty string.
             */
            private fun decodeText(
                operator: Byte,
                offset: Int,
                idx: Int,
                row: Int,
                pos: Short,
                outputs: Array<Any?>,
            ) {
                val state = DecoderState()
                val sb = StringBuilder()
                var length = row + (keyC.toLong() xor 0x68057ddb9c776fa6L).toInt()
                val fromTable = if (length == -1) {
                    1
                } else {
                    0
                }
                if (fromTable != 0) {
                    // The unmasked copy is used only to test whether `stringBytes` is null. The
                    // lookup that follows reads and unmasks the raw array itself, and `shortTable`
                    // is used when it is null.
                    val input = stringBytes?.let { data ->
                        ByteArray(data.size) { (data[it].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte() }
                    }
                    length = if (input != null) {
                        val value =
                            (
                                stringBytes!![offset + (keyA.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong() xor 0x68057ddb9c776fa6L
                                ).toInt().toByte()
                        (value + (keyC.toLong() xor 0x68057ddb9c776fa6L).toInt()).toByte().toInt()
                    } else {
                        val value =
                            (
                                shortTable!![offset + (keyA.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong() xor 0x68057ddb9c776fa6L
                                ).toInt().toShort()
                        (value + (keyC.toLong() xor 0x68057ddb9c776fa6L).toInt()).toShort().toInt()
                    }
                }
                if (length > 0) {
                    // Starts at the last table element of this entry and walks toward `offset`.
                    // `fromTable` skips the length element when the length came from the table.
                    state.index =
                        offset + length - 2 + (keyA.toLong() xor 0x68057ddb9c776fa6L).toInt() + fromTable
                    state.current =
                        (idx + (keyB.toLong() xor 0x68057ddb9c776fa6L).toInt()).toChar()
                    sb.append(state.current)
                    state.previous = state.current
                    val byteData = stringBytes?.let { data ->
                        ByteArray(data.size) { (data[it].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte() }
                    }
                    val useBytes = byteData != null
                    state.count = 1
                    // Runs `length - 1` times because the first character was already appended
                    // from `idx`.
                    while (state.count < length) {
                        if (useBytes) {
                            val value =
                                (
                                    stringBytes!![state.index--].toLong() xor 0x68057ddb9c776fa6L
                                ).toInt().toByte()
                            state.current =
                                state.previous +
                                ((value + pos).toByte().toInt() xor operator.toInt())
                        } else {
                            val value =
                                (
                                    shortTable!![state.index--].toLong() xor 0x68057ddb9c776fa6L
                                ).toInt().toShort()
                            state.current =
                                state.previous +
                                ((value + pos).toShort().toInt() xor operator.toInt())
                        }
                        sb.append(state.current)
                        state.previous = state.current
                        state.count++
                    }
                }
                outputs[0] = sb.toString()
            }

            /**
             * Builds an ISO-8859-1 string into `outputs[0]`. Its byte count is `16 - operator *
             * 3`, for example 10 when `operator` is 2. The first byte is `length + 105`, and each
             * later byte is the previous one plus `nameBytes[index] + 2`, with `index` starting at
             * `19 - offset * 15` and moving forward.
             */
            private fun decodeSequence(
                length: Short,
                offset: Int,
                operator: Byte,
                outputs: Array<Any?>,
            ) {
                val source = nameBytes
                val size = 16 - operator * 3
                var value = length + 105
                var index = 19 - offset * 15
                val bytes = ByteArray(size)
                if (source == null) {
                    value = index + size + 2
                    index++
                }
                var position = 0
                while (true) {
                    val next = position + 1
                    // Each value is truncated to a byte when stored, so the running sum may pass
                    // 127 without affecting earlier bytes.
                    bytes[position] = value.toByte()
                    if (next == size) {
                        outputs[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    val step = source!![index]
                    index++
                    position = next
                    value = value + step + 2
                }
            }

            /**
             * Returns an ISO-8859-1 string of `31 - idx` bytes, so `idx` = 26 gives 5 bytes. The
             * first byte is `119 - offset`, and each later byte is the previous value minus
             * `encodedBytes[row + 4 + k]` plus 2.
             */
            private fun decodeName(offset: Byte, row: Int, idx: Short): String {
                var index = 119 - offset
                var index2 = row + 4
                val content = encodedBytes
                val bytes = ByteArray(31 - idx)
                val last = bytes.size - 1
                if (content == null) {
                    index = index + -index2 + 2
                    index2++
                }
                var position = 0
                while (true) {
                    bytes[position] = index.toByte()
                    val next = position + 1
                    // The loop stops after writing the byte at `last`, so exactly `bytes.size`
                    // bytes are filled and the table is read `size - 1` times.
                    if (position == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    index = index + -content[index2] + 2
                    index2++
                    position = next
                }
            }
        }
    }
}
