/*
 * Groups the colour lists and the two single colours of a live stream theme.
 */
package o

data class LiveStreamColors(val content: List<Color>, val backgroundColors: List<Color>, val extras: List<Color>, val primaryColor: Color, val accentColor: Color)
