package o

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine body that sends one round of playback statistics, after 30 s unless immediate.
 */
class PlaybackReportingJob(
  private val immediate: Boolean,
  private val owner: PlaybackStatsReporter
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (!immediate) {
      // 30000 ms = 30 s before the first report.
      delay(30000L)
    }
    with(owner) {
      // Nothing is sent and onStatisticsSent is not called while paused.
      if (exoPlayer.isPlaying) {

        exoPlayer.videoFormat?.let { videoFormat ->
          val startUrl = videoFormat.containerMimeType ?: PlaybackStatsReporter.mimeTypeOf(exoPlayer.currentManifest)
          val player = PlaybackStatsReporter.manifestUrlOf(exoPlayer.currentManifest) ?: ""
          val uri = Uri.parse(player)
          // Uses the manifest file name before its first dot, for example "master.m3u8" gives
          // "master"; falls back to the format id.
          val lastUrl = uri.lastPathSegment?.let { it.split(".").firstOrNull() ?: videoFormat.id } ?: videoFormat.id
          val startWithAlternates = videoFormat.codecs
          val second = exoPlayer.audioFormat
          // Joins video and audio codecs with a comma when audio exists.
          val middle = second?.let { "$startWithAlternates,${it.codecs}" } ?: startWithAlternates
          val lastWithAlternates = videoFormat.bitrate
          val endWithAlternates = "${videoFormat.width}x${videoFormat.height}"
          // Reset once per round, so every listener gets the same count and the next round starts
          // from 0.
          val dropped = droppedFrameCount.getAndSet(0)
          statisticsListeners.forEach {
            val firstRchUrl = sessionId.get()
            val screenSize = screenResolution
            // Live streams report the total play time, other streams the current position.
            val seconds = if (isLive()) {
              (playbackStatsListener?.getCombinedPlaybackStats()?.getTotalPlayTimeMs() ?: 0L) / 1000
            } else exoPlayer.currentPosition / 1000
            it.sendStatistics(firstRchUrl, lastUrl, screenSize, startUrl, middle, endWithAlternates, lastWithAlternates, dropped, seconds, player)
          }
        }
        // Called even when there is no video format, so the caller can schedule the next round.
        onStatisticsSent()
      }
    }
  }

}
