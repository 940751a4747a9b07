/*
 * Hosts an ExoPlayer PlayerView inside a LinearLayout and connects it to a VideoPlayerController.
 * setController attaches the controller's player to the view, registers this view in the
 * controller's listener list, and moves both registrations off the previous controller. Player and
 * controller callbacks then update subtitles, the mute button, the buffering view and the playback
 * controls. Fullscreen and subtitle clicks go to the PlayerControlsListener given to setListener,
 * while mute clicks go straight back to the controller. Before each swap, setController runs a
 * reflective runtime check; the companion's name builders turn its byte and char tables into the
 * class, method and field names that check needs.
 */
package o

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.LinearLayout
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.infiniti.meetings.R
import java.util.ArrayList
import shared.VideoPlayerController

/**
 * The three-argument constructor is the primary one. The same attrs and defStyle are passed to the
 * inner PlayerView, so player attributes written in XML configure it.
 */
class VideoPlayerView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle), PlayerEventListener {

    /**
     * Registered only on the player that setController attaches, and removed again on the next
     * swap, so cues from a replaced player stop reaching subtitleView.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onCues(cues: List<Cue>) {
            subtitleView?.setCues(cues)
        }
    }

    /**
     * Every view lookup below searches this PlayerView's inflated layout. Kotlin runs property
     * initialisers in declaration order, so this property must stay declared above them.
     */
    private val playerView: PlayerView = PlayerView(context, attrs, defStyle)
    private var controlsListener: PlayerControlsListener? = null

    /**
     * Each lookup is nullable. If the inflated layout lacks an id, the safe calls below quietly
     * skip that feature instead of throwing.
     */
    private val controlsContainer: ConstraintLayout? = playerView.findViewById(R.id.controls_container)
    private val playButton: ImageButton? = controlsContainer?.findViewById(R.id.exo_play)
    private val pauseButton: ImageButton? = controlsContainer?.findViewById(R.id.exo_pause)
    private val positionView: TextView? = controlsContainer?.findViewById(R.id.exo_position)
    private val durationView: TextView? = controlsContainer?.findViewById(R.id.exo_duration)
    private val progressView: View? = controlsContainer?.findViewById(R.id.exo_progress)

    private val bufferingView: View? = controlsContainer?.findViewById(R.id.exo_buffering)

    /**
     * These two are public, so hosts can restyle them. Like the mute and subtitle views, they are
     * searched in the whole PlayerView rather than inside controlsContainer.
     */
    val fullscreenButton: ImageButton? = playerView.findViewById(R.id.controls_fullscreen_button)
    val subtitlesButton: ImageButton? = playerView.findViewById(R.id.controls_subtitles_button)
    /**
     * Selected means muted. The state is written only by setController, from the player volume,
     * and by onMutedStateChanged.
     */
    private val muteButton: ImageButton? = playerView.findViewById(R.id.exo_mute)
    private val subtitleView: SubtitleView? = playerView.findViewById(R.id.exo_subtitles)

    /**
     * Assign this through setController, which also moves the listener registrations. Writing it
     * directly would leave this view registered with the previous controller and player.
     */
    var source: VideoPlayerController? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Matches the parent's width and wraps its own height, with zero weight, so the player
        // keeps its natural height inside this layout.
        addView(
            playerView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.NO_GRAVITY
                weight = 0f
            }
        )

        // Only VISIBLE maps to true; INVISIBLE and GONE both report false to the listener.
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            this@VideoPlayerView.controlsListener?.onControlsVisibilityChanged(visibility == View.VISIBLE)
        })

        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        // Both handlers read controlsListener when clicked, so a listener set later with
        // setListener is still used.
        fullscreenButton?.setOnClickListener { controlsListener?.onFullscreenClicked() }
        subtitlesButton?.setOnClickListener { controlsListener?.onSubtitlesClicked() }
        // Asks the controller for the opposite of the current selected state. The handler leaves
        // isSelected alone; the icon changes only when onMutedStateChanged or setController
        // updates it.
        muteButton?.setOnClickListener { source?.setMuted(!it.isSelected) }


        // Focusable in touch mode as well, so the wrapper itself can hold focus and receive key
        // events.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding control events.
     */
    fun setListener(listener: PlayerControlsListener?) {
        controlsListener = listener
    }

    /**
     * The check block runs before the swap at the end. If it throws, the old controller and player
     * stay attached. If it exits early through return@integrityCheck, the swap still happens.
     */
    fun setController(controller: VideoPlayerController?) {
        // Runtime check: reuses the stored result while it is fresh, otherwise recomputes and stores it,
        // and crashes when the two values of the result differ.
        run integrityCheck@{
            // refresh is true when the stored time is -1 or when the stored time plus 1889 is
            // below the current clock reading. For example, with a stored 10000, a reading of
            // 11000 reuses the cached result, while 12000 recomputes it.
            val refresh = try {
                val stateClass = ClassResolver.resolve(
                    (55315 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                    11 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 101
                ) as Class<*>
                val timeKey = (-fieldNameBytes[18]).toByte()
                val storedTime = stateClass.getField(fieldName(timeKey.toInt(), timeKey.toShort(), timeKey.toInt())).getLong(null)
                if (storedTime == -1L) {
                    true
                } else {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val timeMethod = arrayOfNulls<Any>(1)
                    decodeChars(false, intArrayOf(), byteArrayOf(), timeMethod)
                    storedTime + 1889L < (clockClass.getDeclaredMethod(timeMethod[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflective failure here becomes a bare RuntimeException, and the original
                // exception is not attached as its cause.
                throw RuntimeException()
            }

            val checkResult: Array<*>
            if (!refresh) {
                val stateClass = ClassResolver.resolve(
                    (55315 - (Process.myTid() shr 22)).toChar(),
                    KeyEvent.normalizeMetaState(0) + 11,
                    (Process.myTid() shr 22) + 101
                ) as Class<*>
                val resultKey = fieldNameBytes[6]
                checkResult = stateClass.getField(fieldName(resultKey.toInt(), resultKey.toShort(), resultKey.toInt())).get(null) as Array<*>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethod = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), contextMethod)
                // Prefers the application context. If no context can be obtained, the whole check
                // block is skipped for this call.
                var context = contextClass.getMethod(contextMethod[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrityCheck
                }

                // Reflective calls wrap failures in InvocationTargetException. This catch rethrows
                // the wrapped cause when there is one, and the same pattern repeats in the later
                // calls.
                val checkValue = try {
                    val args = arrayOf<Any?>(this@VideoPlayerView)
                    val classValueKey = lookupBytes!![32]
                    val classLengthKey = lookupBytes!![25]
                    val className = arrayOfNulls<Any>(1)
                    lookupName(37, classValueKey.toShort(), classLengthKey, className)
                    val valueClass = Class.forName(className[0] as String)
                    val methodIndexKey = lookupBytes!![35]
                    // The mask evaluates 25 and 0x2e to 8.
                    val methodValueKey = (lookupKey and 0x2e).toByte()
                    val methodLengthKey = lookupBytes!![25]
                    val methodName = arrayOfNulls<Any>(1)
                    lookupName(methodIndexKey.toInt(), methodValueKey.toShort(), methodLengthKey, methodName)
                    valueClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // Calls a static method with (context, checkValue, 4). Its three parameter types
                // are a class resolved by name, int and int, and it must return an array.
                checkResult = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checkValue
                    args[0] = context
                    val classKey = reflectionBytes[45]
                    val checkClass = Class.forName(reflectionName(classKey, classKey.toShort(), reflectionBytes[15].toInt()))
                    val methodKey = reflectionBytes[15]
                    val methodName = reflectionName(methodKey, methodKey.toShort(), reflectionBytes[45].toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = lookupBytes!![25]
                    val typeLengthKey = lookupBytes!![7]
                    val typeName = arrayOfNulls<Any>(1)
                    lookupName(typeKey.toInt(), typeKey.toShort(), typeLengthKey, typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val keyChar = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 55315).toChar()
                val nameLength = 11 - KeyEvent.normalizeMetaState(0)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val resultClass = ClassResolver.resolve(
                    keyChar,
                    nameLength,
                    102 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                ) as Class<*>
                val resultKey = fieldNameBytes[6]
                resultClass.getField(fieldName(resultKey.toInt(), resultKey.toShort(), resultKey.toInt())).set(null, checkResult)

                val now = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val timeMethod = arrayOfNulls<Any>(1)
                    decodeChars(false, intArrayOf(), byteArrayOf(), timeMethod)
                    clockClass.getDeclaredMethod(timeMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(
                    (55315 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                    TextUtils.indexOf("", '0', 0) + 12,
                    (Process.myPid() shr 22) + 101
                ) as Class<*>
                val timeKey = (-fieldNameBytes[18]).toByte()
                timeClass.getField(fieldName(timeKey.toInt(), timeKey.toShort(), timeKey.toInt())).set(null, now)
            }

            // Only the first element of each IntArray is compared. When they are equal, nothing
            // else in the block runs and the swap proceeds.
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, the values of two static methods, each given the whole result
                // array, are collected in this list before the Toast below.
                val results = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(checkResult)
                    (ClassResolver.resolve(
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 31,
                        944 - TextUtils.getOffsetBefore("", 0)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second = try {
                    val args = arrayOf<Any?>(checkResult)
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolve(
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                        Drawable.resolveOpacity(0, 0) + 31,
                        943 - TextUtils.lastIndexOf("", '0', 0)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                val codes = IntArray(actual)
                val last = actual - 1
                codes[last] = 1
                Toast.makeText(null, codes[actual * last % 2 - 1], Toast.LENGTH_LONG).show()
            }
        }

        // Detach from the old player and the old controller before replacing them. Otherwise the
        // old player keeps pushing cues here and the old controller keeps calling this view.
        playerView.player?.apply { this@apply.removeListener(playerListener) }
        source?.apply { this@apply.listeners.remove(this@VideoPlayerView) }
        source = controller
        // A null controller clears the player, and the apply blocks below then do nothing.
        playerView.player = controller?.player
        playerView.player?.apply { this@apply.addListener(playerListener) }
        source?.apply {
            this@apply.listeners.add(this@VideoPlayerView)
            // Sets the initial mute icon from the new player; a volume of exactly 0 counts as
            // muted.
            muteButton?.isSelected = this@apply.player.volume == 0f
        }
    }

    /**
     * Keeps the inner PlayerView's visibility in step with this wrapper.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        playerView.visibility = visibility
    }

    /**
     * With false, PlayerView neither shows nor reacts to its controller overlay.
     */
    fun setShowControls(value: Boolean) {
        playerView.useController = value
    }

    /**
     * These callbacks are required by PlayerEventListener and are deliberately left empty here.
     */
    override fun onMetaData(metaData: Map<String, Any?>?) { }
    override fun onSubtitlesTracksInfoChanged(subtitleInfos: List<NoOpNdkCrashHandler>?) { }
    override fun sendStatistics(eventTag: String?, key: String?, id: String?, status: String?, source: String?, type: String?, Viewers_count: Int, strpId: Int, bitrate: Long, mediaId: String?) { }
    /**
     * Once a frame renders and the controller asks for hidden controls, the playback widgets are
     * removed from the container. Nothing in this class adds them back, so a later controller that
     * wants controls will not get them on this instance.
     */
    override fun onRenderedFirstFrame() {
        val isAutoPlaying = source?.shouldHideControls() ?: false
        if (isAutoPlaying) {
            controlsContainer?.apply {
                removeView(playButton)
                removeView(pauseButton)
                removeView(positionView)
                removeView(progressView)
                removeView(durationView)
                removeView(bufferingView)
            }
        }
    }

    override fun onMutedStateChanged(isMuted: Boolean) {
        // Mirrors the controller's mute state onto the button; this is the only place the icon
        // changes after a click.
        muteButton?.isSelected = isMuted
    }

    fun setResizeModeToZoom() {
        // Zoom fills the view and crops the video to keep its aspect ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    fun setShowSubtitles(show: Boolean) {
        // GONE removes the subtitle area from layout entirely. The button icon is switched in the
        // same call so the two never disagree.
        subtitleView?.visibility = if (show) View.VISIBLE else View.GONE
        val icon = if (show) R.drawable.ic_caption_on else R.drawable.ic_caption_off
        subtitlesButton?.setImageResource(icon)
    }

    override fun onLoadingChanged(loading: Boolean) {
        // After onRenderedFirstFrame has removed bufferingView, this still changes its visibility,
        // but the view is no longer on screen.
        bufferingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * JvmField makes this a plain static field, which reflective getField lookups can find by
         * name.
         */
        @JvmField
        val reflectionBytes = byteArrayOf()
        const val reflectionBytesKey = 159

        @JvmField
        val fieldNameBytes = byteArrayOf()
        const val fieldNameBytesKey = 88

        /**
         * Nullable and mutable, unlike the other tables; lookupName reads it as its source of
         * running differences.
         */
        private var lookupBytes: ByteArray? = byteArrayOf()
        const val lookupKey = 25

        /**
         * Stored masked; decodeChars unmasks a full copy on every call and leaves this array
         * unchanged.
         */
        private var encodedChars: CharArray? = charArrayOf()

        // Decodes a slice of the char table into out[0]; params hold offset, length, shift and rotation.
        private fun decodeChars(reversed: Boolean, params: IntArray, bits: ByteArray?, out: Array<Any?>) {
            // The steps run in a fixed order, each reading the previous step's output: unmask,
            // copy the slice, optionally apply the bit pass, rotate, reverse, then subtract the
            // shift. Reordering them would change the result.
            val counter = IndexCounter()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = encodedChars
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // The char code is widened to Long, XORed, then cut to Int and then to Char,
                    // so only the low 16 bits of the constant affect the result.
                    unmasked[i] = (table[i].code.toLong() xor 0xb9ce7bcbc7f9eb4buL.toLong()).toInt().toChar()
                }
                table = unmasked
            }
            var chars = CharArray(length)
            // Requires offset + length to be at most the table size; otherwise arraycopy throws.
            System.arraycopy(table, offset, chars, 0, length)
            if (bits != null) {
                val shifted = CharArray(length)
                counter.value = 0
                var previous = '\u0000'
                while (counter.value < length) {
                    if (bits[counter.value] == 1.toByte()) {
                        // Each output is twice the input code, plus its bit, minus the previous
                        // output. For example, codes 3 and 4 with bits 1 and 0 give 2*3+1-0 = 7,
                        // then 2*4-7 = 1.
                        shifted[counter.value] = ((chars[counter.value].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        shifted[counter.value] = ((chars[counter.value].code shl 1) - previous.code).toChar()
                    }
                    previous = shifted[counter.value]
                    counter.value++
                }
                chars = shifted
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // This moves the first rotation chars to the end. For example, "abcde" with
                // rotation 2 becomes "cdeab".
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reversed) {
                val flipped = CharArray(length)
                counter.value = 0
                while (counter.value < length) {
                    flipped[counter.value] = chars[length - counter.value - 1]
                    counter.value++
                }
                chars = flipped
            }
            if (shift > 0) {
                counter.value = 0
                while (counter.value < length) {
                    // Subtracts the same amount from every code; for example, with a shift of 2,
                    // 'c' becomes 'a'.
                    chars[counter.value] = (chars[counter.value].code - params[2]).toChar()
                    counter.value++
                }
            }
            out[0] = String(chars)
        }

        // Builds a field name from the running differences stored in fieldNameBytes.
        private fun fieldName(lengthKey: Int, indexKey: Short, startKey: Int): String {
            // Each key is scaled linearly. For example, with all keys 1, length is 28, the first
            // char is 82 and reading starts at index 4.
            val length = 31 - lengthKey * 3
            val start = startKey * 17 + 65
            val source = fieldNameBytes
            var index = 31 - indexKey * 27
            val result = ByteArray(length)
            var value = length - 1
            var delta: Int
            var position: Int
            val last: Int
            if (source == null) {
                delta = index
                position = 0
                last = value
            } else {
                position = 0
                // Each later byte is the previous value minus the current delta plus 2. For
                // example, 82 followed by a delta of 5 gives 79; toByte wraps values outside the
                // byte range.
                result[position] = start.toByte()
                if (position == value) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                delta = source[index].toInt()
                last = value
                value = start
            }
            while (true) {
                index++
                value = value - delta + 2
                result[position] = value.toByte()
                if (position == last) {
                    break
                }
                position++
                delta = source[index].toInt()
            }
            // ISO_8859_1 maps each byte to the char with the same unsigned value, so the name is
            // read one byte per char.
            return String(result, Charsets.ISO_8859_1)
        }

        // Builds a class or method name from the running differences stored in reflectionBytes.
        private fun reflectionName(startKey: Byte, lengthKey: Short, indexKey: Int): String {
            // For example, with all keys 1, reading starts at index 4, the first char is 65 and
            // length is 31.
            var index = 58 - indexKey * 54
            val source = reflectionBytes
            val start = 111 - startKey * 46
            val length = 55 - lengthKey * 24
            val result = ByteArray(length)
            var value = length - 1
            val last: Int
            var delta: Int
            var position: Int
            if (source == null) {
                last = value
                delta = index
                position = -1
            } else {
                position = -1
                position++
                result[position] = start.toByte()
                if (position == value) {
                    return String(result, Charsets.ISO_8859_1)
                }
                delta = source[index].toInt()
                last = value
                value = start
            }
            while (true) {
                index++
                value = value - delta - 1
                position++
                result[position] = value.toByte()
                if (position == last) {
                    break
                }
                delta = source[index].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        // Builds a name from the running differences stored in lookupBytes into out[0].
        private fun lookupName(indexKey: Int, valueKey: Short, lengthKey: Byte, out: Array<Any?>) {
            // For example, with all keys 0, reading starts at index 4, the first value is 97 and
            // length is 16.
            var index = indexKey + 4
            val source = lookupBytes
            var value = valueKey + 97
            val length = lengthKey * 7 + 16
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (source == null) {
                value = index++ + value - 4
            }
            while (true) {
                position++
                result[position] = value.toByte()
                // The last byte is written before returning, so exactly length bytes are produced
                // and length - 1 deltas are read.
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val delta = source!![index]
                index++
                value = value + delta - 4
            }
        }
    }
}
