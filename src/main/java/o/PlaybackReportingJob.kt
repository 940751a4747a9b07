/*
 * Suspending job that waits 30 seconds unless started immediately and then, if the player is still
 * playing, sends one statistics report to each of the owner's listeners before calling
 * launchReporting(false). If playback has stopped, nothing is sent and no further round is
 * launched.
 */
package o

import android.net.Uri
import app.StreamPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PlaybackReportingJob(
  private val immediate: Boolean,
  private val owner: StreamPlayer
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (!immediate) {
      delay(30000L)
    }
    with(owner) {
      if (owner.player.isPlaying) {

        owner.player.videoFormat?.let { videoFormat ->
          val startUrl = videoFormat.containerMimeType ?: StreamPlayer.variantMimeType(owner.player.currentManifest)
          val player = StreamPlayer.manifestBaseUri(owner.player.currentManifest) ?: ""
          val uri = Uri.parse(player)
          // Keeps the part of the manifest's last path segment before the first dot, so
          // "master.m3u8" gives "master"; the video format id is used only when there is no
          // segment.
          val lastUrl = uri.lastPathSegment?.let { it.split(".").firstOrNull() ?: videoFormat.id } ?: videoFormat.id
          val startWithAlternates = videoFormat.codecs
          val second = owner.player.audioFormat
          // With audio present the codecs are joined, for example "avc1" and "mp4a" give
          // "avc1,mp4a".
          val middle = second?.let { "$startWithAlternates,${it.codecs}" } ?: startWithAlternates
          val lastWithAlternates = videoFormat.bitrate
          val endWithAlternates = "${videoFormat.width}x${videoFormat.height}"
          // The count is read and reset in one step, so every listener gets only the events since
          // the previous report.
          val dropped = eventCounter.getAndSet(0)
          listeners.forEach {
            val firstRchUrl = sessionId.get()
            val screenSize = currentUrl
            // Live streams report the total play time, other streams the current position.
            val seconds = if (isLive()) {
              (statsListener?.getCombinedPlaybackStats()?.getTotalPlayTimeMs() ?: 0L) / 1000
            } else owner.player.currentPosition / 1000
            it.sendStatistics(firstRchUrl, lastUrl, screenSize, startUrl, middle, endWithAlternates, lastWithAlternates, dropped, seconds, player)
          }
        }
        launchReporting(false)
      }
    }
  }

}
