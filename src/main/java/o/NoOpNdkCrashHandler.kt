/*
 * Immutable value describing a subtitle track; its toString labels it SubtitleTrack.
 */
package o

data class NoOpNdkCrashHandler(
    val trackGroupHash: Int,
    val label: String?,
    val lang: String?,
    val selected: Boolean
) {
    override fun toString(): String =
        "SubtitleTrack(trackGroupHash=$trackGroupHash, label=$label, lang=$lang, selected=$selected)"
}
