/*
 * Keeps the ToggleChip attribute array in a nested object; @JvmField exposes it to Java as a
 * static field with no getter.
 */
package o

import com.infiniti.meetings.R

/** The style attributes that views read in the order of their indices. */
object Styleables {
    object Chip {
        /** ToggleChip: 0 text size, 2 padding, 3 checked, 7 letter spacing, 8 thumb, 9 corner radius, 10 track, 11 stroke width, 12 show icon. */
        @JvmField
        val attrs: IntArray = R.styleable.ToggleChip
    }
}
