/*
 * Coordinates one video call: it holds the session, token and call identifiers, keeps the
 * subscribers and the local publisher in state flows, and combines them into the list of items a
 * call screen shows. When a stream arrives or drops, an add or removal job runs and each
 * subscriber's audio and video flags are recorded or cleared. Signals sent to this connection are
 * turned into launched handlers. Audio-level callbacks from the publisher and subscribers go
 * through inner listener classes to the registered AudioListeners, and subscribers with a non-zero
 * level move to the front of a speaker list. refresh() runs a reflective state check before it
 * returns that list, using the string decoders in the companion.
 */
package o

import android.content.Context
import android.os.Bundle
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import coil.request.Disposable
import coil.request.ImageResult
import coil.util.CoilUtils
import videocall.DetectLongTaskClosure
import videocall.DetectLongTaskClosure3
import videocall.DetectLongTaskClosure4
import videocall.DetectLongTaskClosure5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Every collaborator is passed in here. The only public way in is the no-argument constructor,
 * which takes them from ServiceLocator and runs lookups on Dispatchers.IO.
 */
class detectLongTask private constructor(
    internal val eventApi: SpanEventMapper,
    internal val appScriptsExecutor: AppScriptsExecutor,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {

    constructor() : this(
        ServiceLocator.spanEventMapper(),
        ServiceLocator.appScriptsExecutor(),
        ServiceLocator.applicationScope,
        Dispatchers.IO,
    )

    /**
     * The three signal kinds a screen can collect from itemFlow.
     */
    sealed class SignalEvent
    object ForceMute : SignalEvent()
    object AskUnmute : SignalEvent()
    object Kickout : SignalEvent()


    /**
     * Both are getters, so every access reads eventApi.event again. fullName joins first and last
     * name with one space, so a null part appears as the text "null".
     */
    private val userId get() = eventApi.event.userId
    private val fullName get() = "${eventApi.event.userFirstName} ${eventApi.event.userLastName}"

    /**
     * Runs DetectLongTaskClosure on dispatcher and suspends until it returns. combinedItems
     * destructures the pair into the first two arguments of a VideoCallItem.
     */
    private suspend fun fetchPair(subscriber: Subscriber): Pair<String, String> =
        withContext(dispatcher, DetectLongTaskClosure(subscriber, this))

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var label: String
    internal lateinit var tag: String

    var session: Session? = null
    internal var sessionId: String? = null
    var token: String? = null
    var conversationId: String? = null
    // Set with the call's arguments (DetectLongTaskClosure6)
    var sessionName: String? = null
    var embeddedUrlEnabled = false
    var embeddedUrl: String? = null

    /**
     * Global listeners get every publisher level and every mute and enabled change. streamMap
     * holds at most one listener per subscriber; a second registration replaces the first.
     */
    val listeners = mutableListOf<AudioListener>()
    internal val streamMap: MutableMap<Subscriber, AudioListener> = mutableMapOf()

    /**
     * It has no replay and no buffer. An emit with no collectors is dropped, and with collectors
     * it suspends until each one has received the event.
     */
    internal val eventFlow = MutableSharedFlow<SignalEvent>()
    internal val itemFlow: SharedFlow<SignalEvent> = eventFlow.asSharedFlow()

    /**
     * A StateFlow only emits when the new value is not equal to the old one. Mutating this map in
     * place, or assigning the same instance back, does not notify collectors of pairs.
     */
    internal val subscriberNamesFlow =
        MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(mutableMapOf())
    val pairs: StateFlow<Map<Subscriber, Pair<String, String>>> =
        subscriberNamesFlow.asStateFlow()

    internal val publisherFlow = MutableStateFlow<Publisher?>(null)
    val publisher: StateFlow<Publisher?> = publisherFlow.asStateFlow()

    /**
     * Starts empty, so combinedItems first sees no subscribers.
     */
    internal val participantsFlow = MutableStateFlow<List<Subscriber>>(mutableListOf())
    val subscribers: StateFlow<List<Subscriber>> = participantsFlow.asStateFlow()

    // The audio and video flags of each subscriber, set by its stream and video listeners
    internal val subscriberStates: MutableMap<SubscriberKit, SubscriberState> = mutableMapOf()
    internal val streamListener = SubscriberStreamListener(this)
    internal val videoListener = SubscriberVideoListener(this)

    // Set by the call screen: told when the call is too full to publish in
    lateinit var participantLimitListener: ParticipantLimitListener

    /**
     * Read by the notifying audio listeners: onEnabled(true) is sent only while this is true and a
     * publisher is set.
     */
    var audioFlag = false

    internal val statusFlow = MutableSharedFlow<Void?>()
    /**
     * Recomputed each time subscribers or publisher emits. Both are StateFlows, so the first list
     * is built at once. The transform suspends, which lets fetchPair run inside it.
     */
    internal val combinedItems: Flow<List<VideoCallItem>> = combine(
        subscribers,
        publisher
    ) { subs, pub ->
        val allUsers = mutableListOf<VideoCallItem>()
        // A publisher with nobody else gives one item for the local user. With no publisher and no
        // subscribers, the loop below runs zero times and the list is empty.
        if (pub != null && subs.isEmpty()) {
            allUsers.add(
                VideoCallItem(
                userId,
                fullName,
                coordinator = this
            )
            )
        } else {
            // Before subscribers 0, 3, 6 and so on, an item for the local user is added with
            // fakeId set to that index. With 4 subscribers the result is self(0), s0, s1, s2,
            // self(3), s3, which is 6 items.
            subs.forEachIndexed { index, subscriber ->
                if (index % 3 == 0) allUsers.add(
                    VideoCallItem(
                        userId,
                        fullName,
                        coordinator = this,
                        fakeId = index
                    )
                )
                // Lookups run one after another, so a slow lookup delays every later item in this
                // emission.
                val (user, name) = fetchPair(subscriber)
                val user1 = user.toString()
                // subs[index] is the same object as subscriber.
                val item = VideoCallItem(user1, name, subs[index], this)
                allUsers.add(
                    // users are mapped here in their initial order
                    item
                )
            }
        }
        allUsers
    }

    /**
     * coroutineScope waits for SubscriberAddJob and its children to finish before the lookup. If
     * no subscriber with this stream is in participantsFlow by then, no state is recorded.
     */
    internal suspend fun handleStreamReceived(stream: Stream, session: Session) {
        coroutineScope(SubscriberAddJob(stream, session, this))
        participantsFlow.value.find { it.stream == stream }?.let {
            subscriberStates[it] = SubscriberState(stream.hasAudio(), stream.hasVideo())
        }
    }

    /**
     * The state is dropped before the removal job runs, while the participantsFlow lookup can
     * still match the stream.
     */
    internal suspend fun handleStreamDropped(stream: Stream, session: Session) {
        participantsFlow.value.find { it.stream == stream }?.let { subscriberStates.remove(it) }
        coroutineScope(SubscriberRemovalJob(this, stream, session))
    }

    /**
     * Registers a listener, either for a specific subscriber or for all audio updates.
     */
    fun forgetView(listener: AudioListener, subscriber: Subscriber?) {
        // A non-null subscriber replaces its map entry. A null subscriber appends to listeners,
        // where the same listener can be added twice and would then be called twice.
        if (subscriber != null) {
            streamMap[subscriber] = listener
        } else {
            listeners += listener
        }
    }
    /**
     * Only the first match in the global list is removed. The map is searched only when the list
     * had no match, so a listener held in both places stays in the map.
     */
    fun removeListener(listener: AudioListener) {
        val isRemoved = listeners.remove(listener)
        if (!isRemoved) {
            // Listeners registered for a subscriber are only reachable through the map values
            val iterator = streamMap.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (listener == entry.value) {
                    iterator.remove()
                }
            }
        }
    }

    // The onboarding's join: the call's session and token are fetched, then onResult gets the call screen's arguments
    fun joinVideoCall(sessionName: String?, conversationId: String?, onResult: (Bundle) -> Unit) {
        // Returns at once. The closure runs in scope, so its lifetime follows that scope, not the
        // caller.
        scope.launch(block = DetectLongTaskClosure6(this, sessionName, conversationId, onResult))
    }

    /**
     * Only global listeners are told; listeners registered for one subscriber never get onMuted.
     */
    fun _onEnabled(muted: Boolean) {
        listeners.forEach { it.onMuted(muted) }
    }


    /**
     * The speaker order: the subscriber with the latest non-zero level comes first. refresh()
     * returns this same list.
     */
    internal val subscriberStreams = mutableListOf<Subscriber>()

    /**
     * A details instance, which behaves the same as NotifyingAudioLevelListener.
     */
    val audioLevelHelper = details()
    /**
     * Levels are forwarded only while the publisher's stream exists and has audio. Per-subscriber
     * listeners never receive the publisher's level.
     */
    internal val publisherAudioLevelListener = PublisherKit.AudioLevelListener { publisherKit, audioLevel ->
        val stream = publisherKit.stream
        if (stream != null && stream.hasAudio()) {
            listeners.forEach { it.onLevel(audioLevel) }
        }
    }

    /**
     * The subscriber is always removed first and re-added at index 0 only for a non-zero level, so
     * the list has no duplicates. For example, [A, B] becomes [B, A] when B reports 0.3, then [B]
     * when A reports 0. A subscriber whose stream is null or silent also drops out.
     */
    internal val subscriberAudioLevelListener = SubscriberKit.AudioLevelListener { subscriberKit, audioLevel ->
        subscriberStreams.remove(subscriberKit)
        val stream: Stream? = subscriberKit.stream
        if (stream != null && stream.hasAudio()) {
            if (audioLevel != 0f) {
                // The cast throws ClassCastException if a SubscriberKit that is not a Subscriber
                // reports a non-zero level.
                subscriberStreams.add(0, subscriberKit as Subscriber)
            }
            streamMap[subscriberKit]?.onLevel(audioLevel)
        }
    }

    /**
     * Notifying sends onEnabled before each publisher level. Forwarding passes levels on and sends
     * nothing else.
     */
    internal val notifyingAudioListener = NotifyingAudioLevelListener()
    internal val forwardingAudioListener = ForwardingAudioLevelListener()

    // Verifies the stored integrity state before handing out the active speakers
    fun refresh(): List<Subscriber> {
        // The check reads a cached long from a static field of a resolved class. The value -1
        // means nothing is cached. Otherwise the cache is valid while that value plus 1876 is at
        // least the result of a reflectively named static method. Any exception in this step
        // becomes a bare RuntimeException.
        val state: Array<Any?>
        val cacheValid = try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val cachedTime = (ClassResolver.resolve(
                (55316 - elapsedRealtime.compareTo(0L)).toChar(),
                11 - TextUtils.getOffsetBefore("", 0),
                101 - Color.red(0)
            ) as Class<*>).getField(decodeString(decodeTable[18].toInt(), decodeTable[6].toInt(), decodeTable[18]))
                .getLong(null)
            if (cachedTime == -1L) {
                false
            } else {
                val clockName = arrayOfNulls<Any>(1)
                decodeInto(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 22,
                    -1 - TextUtils.indexOf("", '0'),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val complexToFloat = TypedValue.complexToFloat(0)
                val clockMethod = arrayOfNulls<Any>(1)
                decodeInto(
                    15 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1),
                    23 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    (31600 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                    clockMethod
                )
                cachedTime + 1876L >= (clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // When valid, the state array stored earlier is read back from a static field. Otherwise
        // it is rebuilt and stored, together with a new timestamp.
        if (cacheValid) {
            val stateHolder = ClassResolver.resolve(
                (55315 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 10,
                TextUtils.lastIndexOf("", '0', 0, 0) + 102
            ) as Class<*>
            @Suppress("UNCHECKED_CAST")
            state = stateHolder.getField(decodeString(decodeTable[6].toInt(), decodeTable[18].toInt(), decodeTable[6]))
                .get(null) as Array<Any?>
        } else {
            val contextHolderName = arrayOfNulls<Any>(1)
            decodeInto(
                View.resolveSize(0, 0) + 26,
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 37,
                (View.MeasureSpec.getMode(0) + 61097).toChar(),
                contextHolderName
            )
            val contextHolder = Class.forName(contextHolderName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeInto(
                18 - KeyEvent.keyCodeFromString(""),
                111 - AndroidCharacter.getMirror('0').code,
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                contextMethodName
            )
            // If a Context is found, the application context is used from here on.
            var context = contextHolder.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context nothing is computed or stored, and the speaker list is returned as
            // it is.
            if (context == null) {
                return subscriberStreams
            }

            // An int is computed by a reflectively named static method that receives this object.
            val checksum: Int = try {
                val checkerName = arrayOfNulls<Any>(1)
                decodeIntoAlt(decodeBytes[7].toInt(), decodeBytes[25].toInt(), decodeBytes[25].toInt(), checkerName)
                val checkerClass = Class.forName(checkerName[0] as String)
                val checkerMethod = arrayOfNulls<Any>(1)
                decodeIntoAlt(decodeBytes[7].toInt(), decodeBytes[7].toInt(), decodeBytes[31].toInt(), checkerMethod)
                checkerClass.getMethod(checkerMethod[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // invoke wraps the callee's exception in InvocationTargetException, so its cause
                // is rethrown. The exception itself is rethrown when it has no cause.
                throw e.cause ?: e
            }

            // The new state array comes from a static method that takes the context, the computed
            // int and 4.
            state = try {
                val args = arrayOf<Any?>(context, checksum, 4)
                val classKey = decodeTableAlt[17]
                val negatedKey = (-classKey).toByte()
                val targetClass = Class.forName(decodeStringAlt(classKey.toInt(), negatedKey.toInt(), negatedKey.toInt()))
                val methodKey = decodeTableAlt[43]
                val methodArgKey = (decodeTableAlt[17] + 1).toByte()
                val methodName = decodeStringAlt(methodKey.toInt(), methodArgKey.toInt(), methodArgKey.toInt())
                val paramTypeName = arrayOfNulls<Any>(1)
                decodeIntoAlt(decodeBytes[25].toInt(), decodeBytes[32].toInt(), 37, paramTypeName)
                val paramTypes = arrayOf<Class<*>>(
                    Class.forName(paramTypeName[0] as String),
                    Int::class.java,
                    Int::class.java
                )
                @Suppress("UNCHECKED_CAST")
                targetClass.getMethod(methodName, *paramTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val stateHolder = ClassResolver.resolve(
                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 55314).toChar(),
                (ViewConfiguration.getTapTimeout() shr 16) + 11,
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 101
            ) as Class<*>
            // The new array is stored in the same static field the valid branch reads, so later
            // calls within the window skip the rebuild.
            stateHolder.getField(decodeString(decodeTable[6].toInt(), decodeTable[18].toInt(), decodeTable[6]))
                .set(null, state)

            // The timestamp is taken from a reflectively named static method, and any failure
            // becomes a bare RuntimeException.
            val checkedAt: Long = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val clockName = arrayOfNulls<Any>(1)
                decodeInto(
                    elapsedCpuTime.compareTo(0L) + 21,
                    -1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val maxVolume = AudioTrack.getMaxVolume()
                val clockMethod = arrayOfNulls<Any>(1)
                decodeInto(
                    63 - AndroidCharacter.getMirror('0').code,
                    23 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                    (31600 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                    clockMethod
                )
                clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val timeHolder = ClassResolver.resolve(
                (55315 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar(),
                11 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                101 - Color.blue(0)
            ) as Class<*>
            // Written to the same field the validity test reads at the start of each call.
            timeHolder.getField(decodeString(decodeTable[18].toInt(), decodeTable[6].toInt(), decodeTable[18]))
                .set(null, checkedAt)
        }

        // The first element of state[1] is the expected value and the first element of state[0] is
        // the actual one; a mismatch sends state to two resolved static methods.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val reports = ArrayList<Any?>()
            val first = try {
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 31,
                    944 - Color.blue(0)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(first)
            val second = try {
                (ClassResolver.resolve(
                    Color.argb(0, 0, 0, 0).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 31,
                    944 - View.MeasureSpec.getMode(0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(second)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
        return subscriberStreams
    }

    /**
     * An inner class, so it reads audioFlag, publisher and listeners from the outer instance.
     */
    inner class details : PublisherKit.AudioLevelListener, SubscriberKit.AudioLevelListener {

        override fun onAudioLevelUpdated(publisherKit: PublisherKit, v: Float) {
            notifyAudio(audioFlag && publisher.value != null)
            publisherAudioLevelListener.onAudioLevelUpdated(publisherKit, v)
        }

        override fun onAudioLevelUpdated(subscriberKit: SubscriberKit, v: Float) {
            subscriberAudioLevelListener.onAudioLevelUpdated(subscriberKit, v)
        }
    }

    /**
     * Only global listeners get onEnabled.
     */
    private fun notifyAudio(enabled: Boolean) {
        listeners.forEach { it.onEnabled(enabled) }
    }

    internal inner class NotifyingAudioLevelListener : PublisherKit.AudioLevelListener,
        SubscriberKit.AudioLevelListener {

        override fun onAudioLevelUpdated(publisherKit: PublisherKit, v: Float) {
            notifyAudio(audioFlag && publisher.value != null)
            publisherAudioLevelListener.onAudioLevelUpdated(publisherKit, v)
        }

        override fun onAudioLevelUpdated(subscriberKit: SubscriberKit, v: Float) {
            subscriberAudioLevelListener.onAudioLevelUpdated(subscriberKit, v)
        }
    }

    internal inner class ForwardingAudioLevelListener : PublisherKit.AudioLevelListener,
        SubscriberKit.AudioLevelListener {
        override fun onAudioLevelUpdated(publisherKit: PublisherKit, v: Float) {
            publisherAudioLevelListener.onAudioLevelUpdated(publisherKit, v)
        }

        override fun onAudioLevelUpdated(subscriberKit: SubscriberKit, v: Float) {
            subscriberAudioLevelListener.onAudioLevelUpdated(subscriberKit, v)
        }
    }

    /**
     * A fun interface, so a lambda can be assigned to participantLimitListener.
     */
    fun interface ParticipantLimitListener {
        fun onLimitReached()
    }

    /**
     * onLevel comes from the audio-level listeners, onEnabled from notifyAudio and onMuted from
     * _onEnabled.
     */
    interface AudioListener {
        fun onLevel(level: Float)

        fun onEnabled(enabled: Boolean)

        fun onMuted(muted: Boolean)
    }

    class DetachableJob(
        private val itemView: View,
        @Volatile override var job: Deferred<ImageResult>
    ) : Disposable {

        // coil's view request manager is internal; CoilUtils disposes the view's request through it
        override val isDisposed: Boolean get() = !job.isActive

        /**
         * A job that is completed or cancelled counts as disposed, so nothing is done for it.
         * Otherwise the view's request is disposed through CoilUtils.
         */
        override fun dispose() {
            if (isDisposed) {
                return
            }
            CoilUtils.dispose(itemView)
        }
    }

    companion object {
        /**
         * Handlers run only when both sessions share a connection id. A null or unknown topic is
         * ignored, and topics match exactly, including case.
         */
        fun onSignal(
            subscriberSession: Session,
            wrapper: detectLongTask,
            session: Session,
            topic: String?
        ) {
            if (subscriberSession.connection.connectionId == session.connection.connectionId) {
                when (topic) {
                    "askUnmute" -> wrapper.scope.launch(block = DetectLongTaskClosure4(wrapper))
                    "forceMute" -> wrapper.scope.launch(block = DetectLongTaskClosure3(wrapper))
                    "kickout" -> wrapper.scope.launch(block = DetectLongTaskClosure5(wrapper))
                }
            }
        }

        /**
         * For each index i, char i comes from decodeChars[i + offset]: it is XORed with
         * decodeSeed, narrowed to 16 bits, then XORed with i times (decodeSeed xor decodeMask) and
         * with key. The string is written to out[0].
         */
        private fun decodeInto(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val counter = DecodeState()
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                values[counter.index] =
                    (decodeChars[counter.index + offset].code.toLong() xor decodeSeed)
                        .toInt().toChar().code.toLong() xor
                        (counter.index * (decodeSeed xor decodeMask)) xor
                        key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = values[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        /**
         * The length is 31 - lengthKey*3, so lengthKey 5 gives 16 bytes. The first byte is 82 -
         * valueKey*17, and each later byte adds the next table entry plus 2. Bytes wrap to 8 bits
         * and are read as ISO-8859-1.
         */
        private fun decodeString(lengthKey: Int, valueKey: Int, indexKey: Byte): String {
            var index = 31 - indexKey * 27
            val table: ByteArray? = decodeTable
            var value = 82 - valueKey * 17
            val length = 31 - lengthKey * 3
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = length + index + 2
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // A length of 1 returns before this line, so the table is never read.
                val next = table!![index]
                index++
                value = value + next + 2
            }
        }

        /**
         * The length is 31 - lengthKey*16, so lengthKey 1 gives 15 bytes. The first value is
         * valueKey*46 + 65. Index is incremented before each step, so the first table read is at
         * indexKey + 5, and each entry has 6 subtracted.
         */
        private fun decodeStringAlt(indexKey: Int, lengthKey: Int, valueKey: Int): String {
            val table: ByteArray? = decodeTableAlt
            var index = indexKey + 4
            val length = 31 - lengthKey * 16
            var value = valueKey * 46 + 65
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = last + index - 6
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = value + table!![index] - 6
            }
        }

        /**
         * The length is 23 - lengthKey*7, so lengthKey 2 gives 9 bytes. The first value is 106 -
         * valueKey. Table reads start at 41 - indexKey, and each entry has 4 subtracted.
         */
        private fun decodeIntoAlt(lengthKey: Int, valueKey: Int, indexKey: Int, out: Array<Any?>) {
            var value = 106 - valueKey
            val table: ByteArray? = decodeBytes
            val length = 23 - lengthKey * 7
            var index = 40 - indexKey
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = value + index - 4
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + table!![index] - 4
            }
        }

        /**
         * Sets decodeMask and resets decodeChars, which decodeInto both read.
         */
        internal fun loadDecoderKeys() {
            decodeMask = 377742992077347396L
            decodeChars = CharArray(0)
        }

        private const val decodeSeed: Long = -0x6247217bd994652eL

        private var decodeChars = CharArray(0)
        private var decodeMask: Long = 0L

        @JvmField
        val decodeTableAlt: ByteArray = byteArrayOf()
        @JvmField
        val decodeSize: Int = 238
        @JvmField
        val decodeTable: ByteArray = byteArrayOf()
        @JvmField
        val decodeKey: Int = 87
        private var decodeBytes: ByteArray = byteArrayOf()
        @JvmField
        val decodeOffset: Int = 248

        /**
         * Runs once, when the class is initialized, so the keys are set before any decoder runs.
         */
        init {
            loadDecoderKeys()
        }
    }
}
