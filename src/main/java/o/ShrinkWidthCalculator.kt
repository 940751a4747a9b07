package o

object ShrinkWidthCalculator : ExtentCalculator {
    // Sums the segment lengths, then offsets the total by the shrink width in pixels.
    override fun calculate(density: StoredSlot, track: TrackLayout.Track): Long {
        var total = TransitionState.ZERO
        for (segment in track.segments) {
            total += segment.length
        }
        val shrinkWidth = density.toPx(Dimension(64.0f))
        // The result can be negative when the segments total less than the 64 dp shrink width.
        return total + -shrinkWidth
    }
}
