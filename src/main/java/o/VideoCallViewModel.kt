/*
 * Holds the state of a video call page described by its navDoc. Auto-join is raised at creation
 * from the navDoc's breakout id, or later by VideoCallSignalListener. It is announced as an
 * AUTO_JOIN event only when the current event's settings for this page type allow it.
 * buildNdkCrashHandler turns the navDoc into the final URL and headers that VideoCallNdkUpdater
 * publishes. handleUrl sorts the links the page opens. Nested classes pool bitmaps and arrays for
 * frame decoding and build the model from ServiceLocator.
 */
package o

import o.MustacheHelper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues

import java.net.URL
import java.net.URLConnection
import java.util.HashMap

import kotlinx.coroutines.Job

internal class VideoCallViewModel(
    private val eventMapper: SpanEventMapper,
    val signal: SignalService,
    internal val monitor: RumMonitor = ServiceLocator.rumMonitor,
    internal val globalAttributes: GlobalAttributes = DefaultAttributes.value as GlobalAttributes,
    stateHandle: StateHandle
) : TrackingConsent<WebViewNavDoc>(stateHandle) {
    /**
     * Written by the view model itself and by VideoCallSignalListener when a breakout signal
     * arrives.
     */
    var breakoutId: String? = null
        internal set
    /**
     * Starts as Initial and is replaced by a Ready value when VideoCallNdkUpdater runs.
     */
    internal val ndkHandler: MutableValue<DatadogNdkCrashHandler> = MutableValues.create(DatadogNdkCrashHandler.Initial, null)
    /**
     * Replaced with a new list on every change, so observers see each add or remove as a fresh
     * value.
     */
    val events: MutableValue<List<VideoCallEvent>> = MutableValues.create(emptyList(), null)
    var job: Job? = null
    val autoJoin: MutableValue<Boolean> = MutableValues.create(false, null)
    var signalListener: SignalService.Listener? = null

    init {
        // A navDoc must be present at construction; otherwise this throws.
        val videoBreakoutId = (navDoc ?: throw NullPointerException()).videoBreakoutId
        // Both null and "" leave auto-join off.
        autoJoin.setValue(videoBreakoutId != null && videoBreakoutId.isNotEmpty())

        if (isAutoJoinEnabled()) {
            events.setValue(events.getValue().plus(VideoCallEvent.AUTO_JOIN))
        }
    }

    fun isAutoJoinEnabled(): Boolean {
        // Returns false with no current event or with autoJoin off, so setting autoJoin must come
        // before this check.
        if (eventMapper.event == null || !autoJoin.getValue()) return false
        val key = videoCallKey()
        // For example, fp_type "meeting" gives key "meeting-video-call", and
        // eventSettings["meeting-video-call"]["auto-join"] == true yields true; a non-map entry or
        // a non-Boolean flag yields false.
        val settings = eventMapper.event.eventSettings[key] as? Map<String, Any> ?: emptyMap()
        return settings["auto-join"] as? Boolean ?: false
    }

    private fun videoCallKey(): String? {
        val type = (navDoc ?: throw NullPointerException()).pageParams["fp_type"] as? String
        return type?.let { "%s-video-call".format(it) }
    }

    fun buildNdkCrashHandler(): DatadogNdkCrashHandler.Ready {
        val renderValues = RenderValues()
        val url = Uri.parse(MustacheHelper.render((navDoc ?: throw NullPointerException()).url, renderValues))
            .buildUpon()
            .appendQueryParameter("cbl", "false")
            .toString()
        val requestHeaders = (navDoc ?: throw NullPointerException()).requestHeaders
        val headers = HashMap<String, String>(requestHeaders.size)
        for ((key, value) in requestHeaders) {
            // Both keys and values are rendered with the same RenderValues, and each value is
            // first turned into text with toString.
            headers[MustacheHelper.render(key, renderValues)] = MustacheHelper.render(value.toString(), renderValues)
        }

        return DatadogNdkCrashHandler.Ready(
            navDoc ?: throw NullPointerException(),
            url,
            headers
        )
    }

    /**
     * Removes every event with this id; an unknown id leaves the list unchanged but still sets a
     * new value.
     */
    fun removeEvent(id: Long) {
        events.setValue(events.getValue().filter { it.id != id })
    }

    /**
     * Returns true when the page itself handles the link. Plain web links that are not
     * media are passed to [function] instead.
     */
    fun handleUrl(uri: Uri, function: (uri: Uri) -> Unit): Boolean {
        // Links whose authority contains "prirero" are handled by the page, so no other check runs
        // for them.
        if ((uri.authority ?: "").contains("prirero")) return true
        // A scheme starting with "cbl", or "callback=" anywhere in the link, is kept by the page.
        if ((uri.scheme ?: "").let { it.startsWith("cbl") || uri.toString().contains("callback=") }) return true
        // With redirects allowed, every http or https link stays in the page before any media
        // check.
        if ((uri.scheme ?: "").startsWith("http") && (navDoc ?: throw NullPointerException()).webviewRedirectAllowed) return true
        // Other schemes, such as mailto, return false without calling function.
        if (!(uri.scheme ?: "").startsWith("http")) return false
        val regex = "image|video|audio".toRegex()
        val contentType = URLConnection.guessContentTypeFromName(uri.toString())
        // A name such as "clip.mp4" guesses video/mp4, which matches, so the link returns false
        // and function is not called.
        if (contentType != null && regex.containsMatchIn(contentType)) return false

        // Ask the server for the content type; a failed lookup counts as not media.
        val isMedia = runCatching {
            // getContentType connects to the server, so this does network I/O on the calling
            // thread, and a null content type throws inside runCatching.
            val remoteContentType: String = URL(uri.toString())
                .openConnection()
                .contentType
            regex.containsMatchIn(remoteContentType)
        }.getOrDefault(false)
        // Only non-media http links reach function, and the result is false either way.
        if (!isMedia) {
            function.invoke(uri)
        }
        return false
    }

    /**
     * Bitmaps always come from and return to bitmapCache. Without arrayCache, arrays are freshly
     * allocated and released arrays are simply dropped.
     */
    class PooledBitmapProvider(
        private val bitmapCache: BitmapCache,
        private val arrayCache: ArrayCache?,
    ) : FrameDecoder.BitmapProvider {

        override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
            return bitmapCache.get(width, height, config)
        }

        override fun obtainByteArray(size: Int): ByteArray {
            val cache = arrayCache ?: return ByteArray(size)
            return cache.get(size, ByteArray::class.java)
        }

        override fun obtainIntArray(size: Int): IntArray {
            val cache = arrayCache ?: return IntArray(size)
            return cache.get(size, IntArray::class.java)
        }

        override fun releaseBitmap(bitmap: Bitmap) {
            bitmapCache.put(bitmap)
        }

        override fun releaseByteArray(bytes: ByteArray) {
            val cache = arrayCache ?: return
            cache.put(bytes)
        }

        override fun releaseIntArray(array: IntArray) {
            val cache = arrayCache ?: return
            cache.put(array)
        }
    }

    /**
     * Ignores key and modelClass and always builds a VideoCallViewModel from ServiceLocator
     * dependencies, cast unchecked to T.
     */
    class Factory(owner: StateRegistryOwner, bundle: Bundle?) : StateViewModelFactory(owner, bundle) {

        override fun <T : BaseViewModel> create(key: String, modelClass: Class<T>, stateHandle: StateHandle): T {
            val eventMapper = ServiceLocator.eventMapper()
            val signal = ServiceLocator.signalService()
            val monitor = ServiceLocator.rumMonitor
            val globalAttributes = DefaultAttributes.value as GlobalAttributes
            @Suppress("UNCHECKED_CAST")
            return VideoCallViewModel(eventMapper, signal, monitor, globalAttributes, stateHandle) as T
        }
    }
}
