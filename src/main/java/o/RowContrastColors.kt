/*
 * Maps a row render type to contrast color roles, keyed by part names such as background, title
 * and subtitle. Each listed type gets a new map on every call, and any type not listed gets an
 * empty map, so callers must handle missing keys.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.RowRenderType

class RowContrastColors private constructor() {

    companion object {

        private val instance = RowContrastColors()

        @JvmStatic
        fun colorsFor(listType: RowRenderType): Map<String, ContrastModeColor> {

            return when (listType) {

                // Text rows differ from the person, header and new-profile rows only in using
                // Background3 instead of Background4 for the background.
                RowRenderType.TextRowApi -> hashMapOf(
                    "background" to ContrastModeColor.Background3,
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2
                )

                RowRenderType.PersonRow -> hashMapOf(
                    "background" to ContrastModeColor.Background4,
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2
                )

                RowRenderType.SpotManSectionHeaderRow -> hashMapOf(
                    "background" to ContrastModeColor.Background4,
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2
                )

                // Item rows and sync rows share listRowColors, which is the only map here that
                // adds a divider.
                RowRenderType.SpotManItemRow -> listRowColors()

                RowRenderType.SpotManNewProfileRow -> hashMapOf(
                    "background" to ContrastModeColor.Background4,
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2
                )

                RowRenderType.SyncRow -> listRowColors()

                // Conversation rows set only the background, so looking up title or subtitle
                // returns null.
                RowRenderType.ConversationRow -> hashMapOf("background" to ContrastModeColor.Background2)

                // Message rows and sponsor rows have a title but no subtitle entry.
                RowRenderType.ConversationMessageRow -> hashMapOf(
                    "background" to ContrastModeColor.Background3,
                    "title" to ContrastModeColor.Foreground1
                )

                RowRenderType.SponsorRow -> hashMapOf(
                    "background" to ContrastModeColor.Background3,
                    "title" to ContrastModeColor.Foreground1
                )

                else -> emptyMap()

            }
        }

        /**
         * Unlike the other maps, subtitle uses Foreground1, the same as title, and the divider
         * uses Background3.
         */
        private fun listRowColors(): HashMap<String, ContrastModeColor> {
            return hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground1,
                "background" to ContrastModeColor.Background4,
                "divider" to ContrastModeColor.Background3
            )
        }
    }
}
