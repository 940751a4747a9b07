/*
 * Callbacks a player reports to: metadata, subtitle track lists, statistics values, the first
 * rendered frame, and mute and loading changes. Most object arguments may be null.
 */
package o

interface PlayerEventListener {
    fun onMetaData(metaData: Map<String, Any?>?)
    fun onSubtitlesTracksInfoChanged(subtitleInfos: List<NoOpNdkCrashHandler>?)
    fun sendStatistics(eventTag: String?, key: String?, id: String?, status: String?, source: String?, type: String?, Viewers_count: Int, strpId: Int, bitrate: Long, mediaId: String?)
    fun onRenderedFirstFrame()
    fun onMutedStateChanged(isMuted: Boolean)
    fun onLoadingChanged(loading: Boolean)
}
