package o

/**
 * Player listener that only forwards metadata to the view; the other callbacks do nothing.
 */
class ClapPlayerListener(private val view: ClapView) : PlayerListener {
    override fun onMetaData(metadata: Map<String, Any>) {
        view.handleMetaData(metadata)
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMutedStateChanged(isMuted: Boolean) {}

    override fun onRenderedFirstFrame() {}

    override fun onSubtitlesTracksInfoChanged(tracks: List<*>) {}

    /**
     * Statistics are ignored here.
     */
    override fun sendStatistics(
        event: String,
        category: String,
        action: String,
        label: String,
        source: String,
        target: String,
        value: Int,
        extraValue: Int,
        time: Long,
        details: String,
    ) {}
}
