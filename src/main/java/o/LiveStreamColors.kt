package o

/**
 * Groups the color values used for live stream styling.
 */
internal data class LiveStreamColors(val content: List<ColorPacker>, val background: List<ColorPacker>, val extras: List<ColorPacker>, val primary: ColorPacker, val onPrimary: ColorPacker)
