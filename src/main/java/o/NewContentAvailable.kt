/*
 * ContentEvent carrying a label; data-class equality compares labels only.
 */
package o

internal data class NewContentAvailable(
        val label: String
) : ContentEvent()
