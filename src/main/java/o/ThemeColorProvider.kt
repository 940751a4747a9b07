/*
 * Contract for supplying theme colours as Long values: primary, secondary and background colours,
 * colours read from a JSON node by key, and adjustments for contrast mode given a
 * ContrastModeColor and whether the colour is a background.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

public interface ThemeColorProvider {
    public fun isContrastMode(): Boolean

    public fun primaryColor(): Long

    public fun colorOf(key: String, node: JsonNode): Long

    public fun colorValueOf(node: JsonNode, key: String): ColorPacker

    public fun secondaryColor(): Long

    public fun adjustColor(color: Long, contrastModeColor: ContrastModeColor, isBackground: Boolean): Long

    public fun resolveColors(key: String, node: JsonNode, contrastModeColor: ContrastModeColor): ResolvedColors

    public fun backgroundColor(): Long

    public fun contrastColorOf(node: JsonNode, key: String, contrastModeColor: ContrastModeColor): Long
}
