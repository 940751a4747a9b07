/*
 * Passes player metadata, which may be null, to ClapView.applyInteractions. Every other player
 * callback, including statistics, has an empty body, so those events are ignored.
 */
package o

class ClapPlayerListener(private val view: ClapView) : PlayerEventListener {
    override fun onMetaData(metadata: Map<String, Any?>?) {
        view.applyInteractions(metadata)
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMutedStateChanged(isMuted: Boolean) {}

    override fun onRenderedFirstFrame() {}

    override fun onSubtitlesTracksInfoChanged(tracks: List<NoOpNdkCrashHandler>?) {}

    override fun sendStatistics(
        event: String?,
        category: String?,
        action: String?,
        label: String?,
        source: String?,
        target: String?,
        value: Int,
        extraValue: Int,
        time: Long,
        details: String?,
    ) {}
}
