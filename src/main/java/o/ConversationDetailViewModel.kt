/*
 * A view model for one conversation that loads session state, sends messages and marks the
 * conversation read, with an integrity check behind its error stream. loadSession builds a URL by
 * reflection, asks the event repository for session info and copies the live flag and session id
 * into plain fields. sendMessage and markConversationAsRead fill the params of actions from the
 * shared MessageNavDoc and run them through the app-scripts executor, sending results and errors
 * into LiveData. errorFlow reads a cached value array and its timestamp from static fields found
 * by reflection, rebuilds both when stale, and compares two ints from the array before returning
 * the error LiveData. The companion holds the byte and char tables that the private helpers turn
 * into class, method and field names.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.profileinstaller.ProfileInstaller
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import common.EventRepository
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Only doc, conversationId, mapper and dispatcher are kept; the dispatcher is used only by
 * loadSession, and the other calls fetch the executor from ServiceLocator each time.
 */
class ConversationDetailViewModel(
    private val doc: MessageNavDoc,
    private val conversationId: String,
    val mapper: EventRepository = ServiceLocator.eventRepository(),
    executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    /**
     * These keys go into the action params map; rootKey also acts as the previous-message id of a
     * conversation's first message.
     */
    private val brandNewKey = "brand_new"
    private val versionKey = "version"
    private val rootKey = "root"

    val voidLiveData: MutableLiveData<Void> = MutableLiveData()
    /**
     * Gets failures from both script actions and is the value that errorFlow returns.
     */
    private val errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * Holds the message map last built by sendMessage, set before the send action runs.
     */
    val resultData: MutableLiveData<Map<String, Any>> = MutableLiveData()
    /**
     * Holds each map emitted by the send action's flow.
     */
    val sessionData: MutableLiveData<Map<String, Any>> = MutableLiveData()

    /**
     * Written by loadSession on its dispatcher thread, and only when the session request succeeds.
     */
    var isLive = false
    var sessionId: String? = null

    /**
     * Reads a static timestamp first, then either reuses the cached value array or recomputes it
     * from a Context and a checksum of this object, and stores both back. Any exception while
     * reading the timestamp becomes a bare RuntimeException, while reflective calls elsewhere
     * rethrow their underlying cause.
     */
    fun errorFlow(): MutableLiveData<Throwable> {
        // The reflected state is rebuilt when its timestamp is unset or has expired
        val stale: Boolean
        try {
            // The platform calls with zero or empty arguments give fixed results, for example
            // Color.red(0) is 0, so these arguments to ClassResolver.read stay the same on every
            // call.
            val holderKey = (55315 - Color.red(0)).toChar()
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holderClass = ClassResolver.read(
                holderKey,
                11 - fraction.compareTo(0.0f),
                102 - zoomControlsTimeout.compareTo(0L)
            ) as Class<*>
            // The same two primaryBytes entries in this order name the timestamp field, and in
            // swapped order, at the later reads, the value-array field.
            val first = primaryBytes[6]
            val second = primaryBytes[18]
            val timestamp = holderClass.getField(
                stringFromPrimary(first.toShort(), second.toInt(), second.toInt())
            ).getLong(null)
            // A timestamp of -1 means nothing has been stored yet, so the array is rebuilt without
            // asking the clock.
            if (timestamp == -1L) {
                stale = true
            } else {
                // The clock class and its no-argument static method are found by name, and its
                // Long result is compared against the stored time.
                val clockLength = (Process.myPid() shr 22) + 22
                val clockOffset = -1 - ExpandableListView.getPackedPositionChild(0L)
                val clockKey = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 59081).toChar()
                val clockClassName = arrayOfNulls<Any>(1)
                stringFromCharTable(clockLength, clockOffset, clockKey, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val methodLength = 14 - Process.getGidForName("")
                val methodOffset = 22 - View.resolveSize(0, 0)
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val methodKey = (-1 - packedPosition.compareTo(0L)).toChar()
                val clockMethodName = arrayOfNulls<Any>(1)
                stringFromCharTable(methodLength, methodOffset, methodKey, clockMethodName)
                // The cache holds for 2049 units of that clock; for example a timestamp of 1000
                // counts as stale once the clock passes 3049.
                stale = timestamp + 2049L <
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val values: Array<Any?>
        // When fresh, the array is read straight from the static field that the rebuild path
        // writes, so the two paths must keep using the same field name.
        if (!stale) {
            val maxVolume = AudioTrack.getMaxVolume()
            val holderClass = ClassResolver.read(
                (maxVolume.compareTo(0.0f) + 55314).toChar(),
                (ViewConfiguration.getTapTimeout() shr 16) + 11,
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 101
            ) as Class<*>
            val bytes = primaryBytes
            val first = bytes[18]
            val second = bytes[6]
            values = holderClass.getField(
                stringFromPrimary(first.toShort(), second.toInt(), second.toInt())
            ).get(null) as Array<Any?>
        } else {
            // TextUtils.getTrimmedLength("") is 0, so ownerOffset is 37; the lengths, offsets and
            // keys computed here choose which slice of charTable becomes each name.
            val ownerLength = TextUtils.lastIndexOf("", '0', 0, 0) + 27
            val ownerOffset = TextUtils.getTrimmedLength("") + 37
            val ownerKey = (TextUtils.getOffsetBefore("", 0) + 26344).toChar()
            val ownerClassName = arrayOfNulls<Any>(1)
            stringFromCharTable(ownerLength, ownerOffset, ownerKey, ownerClassName)
            val ownerClass = Class.forName(ownerClassName[0] as String)
            val getterLength = Color.blue(0) + 18
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val getterOffset = degrees.compareTo(0.0) + 63
            val getterKey = (15189 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
            val getterName = arrayOfNulls<Any>(1)
            stringFromCharTable(getterLength, getterOffset, getterKey, getterName)
            // The Context comes from a static no-argument getter on the class found above, so it
            // can be null before that class has one.
            var context = ownerClass.getMethod(getterName[0] as String).invoke(null) as Context?

            if (context != null) {
                // The application context is used so that no shorter-lived context is handed to
                // the compute call.
                context = context.applicationContext
            }

            // Without a Context, nothing is recomputed or stored, and the comparison below is
            // skipped.
            if (context == null) {
                return errorLiveData
            }

            val checksum: Int
            try {
                val first = byteTable[25]
                val second = byteTable[32]
                val hashClassName = arrayOfNulls<Any>(1)
                stringFromByteTable(37.toShort(), first, second.toInt(), hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val third = byteTable[35]
                val fourth = byteTable[25]
                val hashMethodName = arrayOfNulls<Any>(1)
                stringFromByteTable(third.toShort(), fourth, (fourth.toInt() or 8).toByte().toInt(), hashMethodName)
                // The checksum comes from a static one-argument method called on this view model
                // instance and must return an Int.
                checksum = hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the invoked method, so the cause is rethrown in
                // its place when there is one.
                throw e.cause ?: e
            }

            try {
                // The argument order, Context, checksum, then 4, must match the parameter types
                // built below: the Context class, then two ints.
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checksum
                args[0] = context
                val mark = secondaryBytes[17]
                val computeClass = Class.forName(stringFromSecondary(mark.toInt(), (-mark).toByte(), secondaryBytes[17].toInt()))
                val computeName = stringFromSecondary(
                    (secondaryBytes[17] - 1).toByte().toInt(),
                    (-secondaryBytes[43]).toByte(),
                    (secondaryBytes[17] - 1).toByte().toInt()
                )
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val first = byteTable[25]
                val second = byteTable[7]
                val third = byteTable[25]
                val contextClassName = arrayOfNulls<Any>(1)
                stringFromByteTable(first.toShort(), second, third.toInt(), contextClassName)
                parameterTypes[0] = Class.forName(contextClassName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                // The returned array must hold IntArrays at indices 0 and 1, because the
                // comparison below casts both.
                values = computeClass.getMethod(computeName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val holderKey = (55315 - View.resolveSize(0, 0)).toChar()
            val uptimeMillis = SystemClock.uptimeMillis()
            val holderClass = ClassResolver.read(
                holderKey,
                12 - uptimeMillis.compareTo(0L),
                101 - ((Process.getThreadPriority(0) + 20) shr 6)
            ) as Class<*>
            val bytes = primaryBytes
            val first = bytes[18]
            val second = bytes[6]
            // The new array is stored before the timestamp, so the static field holds an array at
            // the time the timestamp becomes current.
            holderClass.getField(stringFromPrimary(first.toShort(), second.toInt(), second.toInt())).set(null, values)

            val now: Long
            try {
                val clockLength = 22 - TextUtils.getOffsetBefore("", 0)
                val clockOffset = ViewConfiguration.getJumpTapTimeout() shr 16
                val clockKey = (59081 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                val clockClassName = arrayOfNulls<Any>(1)
                stringFromCharTable(clockLength, clockOffset, clockKey, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val maxVolume = AudioTrack.getMaxVolume()
                val methodLength = maxVolume.compareTo(0.0f) + 14
                val methodOffset = 21 - ImageFormat.getBitsPerPixel(0)
                val methodKey = Color.green(0).toChar()
                val clockMethodName = arrayOfNulls<Any>(1)
                stringFromCharTable(methodLength, methodOffset, methodKey, clockMethodName)
                // The clock is read after the array is computed and stored, so the cache lifetime
                // counts from the end of the rebuild.
                now = clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampKey = (55315 - TextUtils.indexOf("", "", 0, 0)).toChar()
            val maxVolume = AudioTrack.getMaxVolume()
            val timestampClass = ClassResolver.read(
                timestampKey,
                12 - maxVolume.compareTo(0.0f),
                101 - ExpandableListView.getPackedPositionType(0L)
            ) as Class<*>
            val timestampBytes = primaryBytes
            val third = timestampBytes[6]
            val fourth = timestampBytes[18]
            // Writing the timestamp here makes the next call within the 2049-unit window take the
            // cached path.
            timestampClass.getField(stringFromPrimary(third.toShort(), fourth.toInt(), fourth.toInt())).set(null, now)
        }

        // A mismatch between the stored and computed values ends in an out-of-bounds access
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            // Both report calls receive the whole value array, and the list collects their results
            // before the code below runs.
            val reports = ArrayList<Any?>()
            val firstReport: Any?
            try {
                val reportKey = Color.green(0).toChar()
                val reportLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 31
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                firstReport = (ClassResolver.read(
                    reportKey,
                    reportLength,
                    945 - zoomControlsTimeout.compareTo(0L)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, values)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport: Any?
            try {
                secondReport = (ClassResolver.read(
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    TextUtils.getCapsMode("", 0, 0) + 31,
                    944 - View.MeasureSpec.getSize(0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, values)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            // For actual = 3 the index is 3*2%2-1 = -1; the product of two consecutive ints is
            // always even, so the index is -1 for any positive value, and a negative actual fails
            // earlier when the array is sized.
            val codes = IntArray(actual)
            val last = actual - 1
            codes[last] = 1
            Toast.makeText(null, codes[actual * last % 2 - 1], 1).show()
        }
        return errorLiveData
    }

    /**
     * Runs on the injected dispatcher, by default Dispatchers.IO, and onDone is called on that
     * thread.
     */
    fun loadSession(onDone: (() -> Unit)? = null) {
        viewModelScope.launch(dispatcher) {
            val nodeUrl = mapper.event.nodeUrl
            val eid = mapper.event.eid
            val url: String
            try {
                val fadeShift = ViewConfiguration.getFadingEdgeLength() shr 16
                val urlKey = (31499 - TextUtils.indexOf("", "", 0)).toChar()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // The URL comes from a static read(nodeUrl, eid, conversationId) on a class found
                // by reflection, with the event fields read just before.
                url = (ClassResolver.resolve(fadeShift, urlKey, zoomControlsTimeout.compareTo(0L) + 31) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, conversationId) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Non-success results change nothing, so isLive and sessionId keep their earlier
            // values.
            mapper.loadSessionInfo(url).let {
                when (it) {
                    is NetworkResult.Success -> {
                        val sessionMap = it.data as Map<String, Any>
                        // A missing or non-Boolean is_live gives false, and a missing or
                        // non-String session_id gives null.
                        isLive = (sessionMap["is_live"] as? Boolean ?: false)
                        sessionId = sessionMap["session_id"] as? String
                    }
                    else -> {
                    }
                }
            }
            // onDone runs after both success and failure results, but not when building the URL
            // throws.
            onDone?.invoke()
        }
    }

    /**
     * A Runnable that writes the app's profile with ProfileInstaller using the context it holds.
     */
    class InstallProfileRunnable(
        var context: Context?
    ) : Runnable {
        /**
         * This constructor leaves context null, so run fails unless context is set first.
         */
        private constructor() : this(null)

        override fun run() {
            // The !! makes run throw a NullPointerException when no context has been set.
            ProfileInstaller.writeProfile(context!!)
        }
    }

    fun sendMessage(text: String, participants: Map<String, String>, previousMessageId: String = rootKey) {
        // Empty text is dropped without any callback or error.
        if (text.isNotEmpty()) {
            viewModelScope.launch {
                val messageParams = createMessage(
                    conversationId,
                    text,
                    participants,
                    previousMessageId
                )
                // viewModelScope runs on the main thread, so setting value directly is allowed
                // here.
                resultData.value = messageParams

                // The params are written onto the sendButton action of the shared doc, so each
                // call overwrites the map from the previous one.
                val info = doc.actions.sendButton
                info.params = mapOf(
                    "message" to messageParams,
                    brandNewKey to (previousMessageId == rootKey),
                    versionKey to 4
                )

                // Each emission of the flow replaces sessionData, and an error stops collection
                // after being placed in errorLiveData.
                ServiceLocator.appScriptsExecutor().executeAppScriptFlow<Map<String, Any>>(info)
                    .catch { errorLiveData.value = it }
                    .collect { sessionData.value = it }
            }
        }
    }

    fun interface JoinHandler {
        fun onJoin()
    }

    val videoCallRequested: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Calling onJoin posts Unit so that an observer of videoCallRequested can start the call.
     */
    val joinHandler = JoinHandler { videoCallRequested.value = Unit }

    /**
     * Read from the repository each time, so it follows whatever event the repository currently
     * holds.
     */
    val eventId: String
        get() = mapper.event.eid

    fun markConversationAsRead() {
        // When the doc defines no mark-as-read action, nothing happens and no error is raised.
        val info = doc.actions.markMessageAsRead ?: return
        info.params = mapOf("messageReadInfo" to mapOf("conversation_id" to conversationId), versionKey to 4)
        // postValue is used so that the failure callback may run on any thread.
        ServiceLocator.appScriptsExecutor().executeAppScript(info, null) { errorLiveData.postValue(it) }
    }

    class ViewModelFactory @JvmOverloads constructor(
        private val doc: MessageNavDoc,
        private val conversationId: String = UUID.randomUUID().toString()
    ) : ViewModelProvider.Factory {
        /**
         * The unchecked cast returns a ConversationDetailViewModel whatever modelClass was asked
         * for.
         */
        override fun <T : BaseViewModel> create(modelClass: Class<T>): T =
            ConversationDetailViewModel(
                doc = doc,
                conversationId = conversationId
            ) as T
    }


    /**
     * The tables here feed the name-building helpers, and initTables runs once when the companion
     * is first loaded.
     */
    companion object {
        private var charTable: CharArray = charArrayOf()
        private var keyLong: Long = 0L
        @JvmField
        val secondaryBytes: ByteArray = byteArrayOf()
        const val seedA: Int = 143
        @JvmField
        val primaryBytes: ByteArray = byteArrayOf()
        const val seedB: Int = 218
        private var byteTable: ByteArray = byteArrayOf()
        const val keyInt: Int = 27

        init {
            initTables()
        }

        @JvmStatic
        fun createMessage(
            conversationId: String,
            body: String,
            participants: Map<String, String>,
            previousMessageId: String
        ): MutableMap<String, Any> {
            // Every call makes a new random UUID string for the first entry, so two messages with
            // the same text still get different ids.
            return mutableMapOf(
                "" to UUID.randomUUID().toString(),
                "body" to body,
                "conversation_id" to conversationId,
                "participants" to participants,
                "previous_message_id" to previousMessageId
            )
        }

        // Decodes a string from charTable, mixing each char with keyLong and the given key
        private fun stringFromCharTable(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val counter = LoopCounter()
            val mixed = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Each char is XORed with a fixed mask, cut to 16 bits, then XORed with its index
                // times (mask XOR keyLong) and with key, so identical chars at different positions
                // give different results.
                mixed[counter.index] =
                    (charTable[counter.index + offset].code.toLong() xor -0x6247217bd994652eL).toInt().toChar().code.toLong() xor
                        (counter.index * (-0x6247217bd994652eL xor keyLong)) xor
                        key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Only the low 16 bits of each mixed Long survive the conversion to Char.
                chars[counter.index] = mixed[counter.index].toInt().toChar()
                counter.index++
            }
            // The result goes back through out[0] rather than a return value, and callers cast it
            // to String.
            out[0] = String(chars)
        }

        // Decodes a string by adding running deltas taken from primaryBytes
        private fun stringFromPrimary(valueSeed: Short, indexSeed: Int, lengthSeed: Int): String {
            var index = 30 - indexSeed * 27
            val table = primaryBytes
            // Only the first byte comes from the seed; with valueSeed 2 it is 82 - 34 = 48, and
            // each later byte adds the next table entry plus 2.
            var value = 82 - valueSeed * 17
            // With lengthSeed 5 the name has 31 - 15 = 16 bytes; the length must be at least 1,
            // since a zero length fails on the first write and a negative one when the array is
            // created.
            val length = 31 - lengthSeed * 3
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value = index + value + 2
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string has exactly
                    // length characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = value + table[index] + 2
            }
        }

        // Decodes a string by subtracting running deltas taken from secondaryBytes
        private fun stringFromSecondary(lengthSeed: Int, indexSeed: Byte, valueSeed: Int): String {
            val table = secondaryBytes
            // The first byte is valueSeed*46 + 65, and each later byte subtracts the next table
            // entry and 6.
            var value = valueSeed * 46 + 65
            // With lengthSeed 1 the name has 31 - 16 = 15 bytes; lengthSeed 2 would give a
            // negative size and throw.
            val length = 31 - lengthSeed * 16
            var index = indexSeed + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = value + -last - 6
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                position++
                value = value + -table[index] - 6
            }
        }

        // Decodes a string by adding running deltas taken from byteTable
        private fun stringFromByteTable(indexSeed: Short, lengthSeed: Byte, valueSeed: Int, out: Array<Any?>) {
            val table = byteTable
            var index = indexSeed + 4
            var value = valueSeed + 97
            // With lengthSeed 2 the name has 2*7 + 16 = 30 bytes, and reading starts at table
            // index indexSeed + 4.
            val length = lengthSeed * 7 + 16
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value = index++ + last - 4
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each table entry is a delta, so the result depends on every earlier entry, and
                // changing one byte shifts all the characters after it.
                val delta = table[index]
                index++
                value = value + delta - 4
            }
        }

        internal fun initTables() {
            // keyLong must be set before stringFromCharTable runs, because it enters the mix at
            // every position after the first.
            keyLong = -8074691724174177400L
            charTable = charArrayOf()
        }
    }

}
