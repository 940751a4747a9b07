/*
 * Declares the color picker settings: the offered colors, a default color, a toggle query and a
 * builder setter for the default color.
 */
package o

interface ColorPickerOptions : UiSettings {
    val availableColors: List<Int>
    val defaultColor: Int
    fun customColorPickerEnabled(): Boolean

    interface Setter<T> : UiSettings.Builder<T> {
        fun setDefaultColor(color: Int): T
    }
}
