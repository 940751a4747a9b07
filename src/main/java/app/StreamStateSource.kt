/*
 * isStreamLess is a nullable Boolean, so callers can tell false apart from not yet known.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStream

/** The current live stream's state as its presenter last loaded it; null before a stream is loaded. */
interface StreamStateSource {
    fun streamState(): LiveStream.State?
    fun isStreamLess(): Boolean?
}
