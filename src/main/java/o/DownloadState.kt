/*
 * Closed set of download states; each is a singleton object, so they compare by identity.
 */
package o

sealed class DownloadState {
    object Idle: DownloadState()
    object Downloading: DownloadState()
    object Completed: DownloadState()
    object Failed: DownloadState()
}
