/*
 * Builds text-on-color avatar drawables from a label and a background color. For a question, the
 * label is the participant's initials, or else a Greek letter plus digit taken from the id's hash.
 * The color is picked from a fixed palette by the hash of pid, or of id when pid is null, so the
 * same key always maps to the same color. avatarWithTheme instead takes its text and background
 * colors from the current theme.
 */
package o

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import java.util.Locale
import kotlin.math.abs

object AvatarColors {
    /**
     * Pool for symbolFor; 25 entries, so the index runs 0 to 24.
     */
    private val symbols = arrayOf("α", "β", "γ", "δ", "ε", "ζ", "η", "θ", "ι", "κ", "λ", "μ", "ν", "ξ", "ο", "π", "ρ", "ς", "σ", "τ", "υ", "φ", "χ", "ψ", "ω")

    @JvmStatic
    fun avatarFor(question: Question) = avatar(
            text =
            question.participant?.initials()
                    ?: symbolFor(question.id.hashCode()),
            colorInt = (question.pid ?: question.id).hashCode().colorFor()
    )

    /**
     * Bold text over colorInt; avatarFor and callers with their own label and color both build
     * through this.
     */
    @JvmStatic
    fun avatar(text: String, colorInt: Int) = TextDrawable.builder()
            .shapeBuilder()
            .setBold()
            .toFactory()
            .create(text, colorInt)

    /**
     * The text color is navigationTitleColor, and the background comes from the theme's
     * navigation_bar background_color text. Color.WHITE is passed as the second argument to
     * helper.parseColor.
     */
    fun avatarWithTheme(text: String) = TextDrawable.builder()
            .shapeBuilder()
            .setTextColor(ThemeHelper.getOrCreate().navigationTitleColor)
            .setBold()
            .toFactory()
            .create(text, ThemeHelper.getOrCreate().let { helper ->
                helper.parseColor(
                        helper.currentTheme.default
                                .path("navigation_bar")
                                .path("background_color").asText(), Color.WHITE)
            })

    /**
     * Maps any hash to a palette entry by absolute value modulo the palette size of 50. For
     * example, -53 becomes 53, and 53 % 50 = 3 selects "#74564A".
     */
    @JvmStatic
    fun Int.colorFor(): Int = Color.parseColor(colors[(abs(this) % colors.size)])

    /**
     * The letter and the digit both come from the same absolute hash. For example, 27 gives 27 %
     * 25 = 2 for "γ" and 27 % 10 = 7, so the result is "γ7".
     */
    @JvmStatic
    fun symbolFor(hashCode: Int): String = symbols[abs(hashCode) % symbols.size] + abs(hashCode) % 10

    @JvmStatic
    fun String.initials(): String {
        // Splitting on single spaces can leave empty parts, and an empty part adds nothing. For
        // example, "ada lovelace king" gives "AK", "cher" gives "C", and "" gives "".
        val splittedString = split(" ")
        return StringBuilder()
                .append(splittedString.firstOrNull()?.getOrNull(0) ?: "")
                .apply {
                    if (splittedString.size > 1) {
                        append(splittedString.lastOrNull()?.getOrNull(0) ?: "")
                    }
                }
                .toString()
                .uppercase(Locale.ROOT)
    }

    /**
     * The index comes from colorFor, so reordering or resizing this array changes the color every
     * existing key maps to.
     */
    private val colors = arrayOf(
            "#6F1E00",
            "#705000",
            "#886F65",
            "#74564A",
            "#3B2823",
            "#B04021",
            "#CC3E20",
            "#80762C",
            "#457A3B",
            "#305C28",
            "#36685D",
            "#10828F",
            "#C4281B",
            "#C73461",
            "#B22F5B",
            "#7D1F4E",
            "#B52C61",
            "#9E50B6",
            "#8232A4",
            "#612794",
            "#431E87",
            "#9B2EF5",
            "#A60064",
            "#700041",
            "#775BBC",
            "#6041B1",
            "#7355F6",
            "#5823E1",
            "#5E6CBB",
            "#3466F6",
            "#2F65B9",
            "#1E499C",
            "#1A2679",
            "#001082",
            "#001082",
            "#00185A",
            "#DA1F77",
            "#965635",
            "#6162A9",
            "#7CA00D",
            "#529AA3",
            "#296FB4",
            "#264C41",
            "#596D79",
            "#495A63",
            "#757575",
            "#616161",
            "#212121",
            "#E46C51",
            "#D08015"
    )
}
