/*
 * Holds the settings for drawing a top app bar and gives them value equality. equals and hashCode
 * cover every constructor field. maxLines, minLines and iconResId go through the MaxLinesValue,
 * MinLinesValue and IconResValue helpers in both methods. A change to how one method treats a
 * field therefore needs the same change in the other, so that equal objects keep equal hashes.
 */
package o
import androidx.compose.ui.graphics.Brush

class TopAppBarState(
    val title: String,
    val actions: List<DropdownMenuItem>,
    val iconResId: Int,
    val backgroundColor: Brush?,
    val elevation: Float,
    val contentColor: Brush?,
    val titleSize: Float,
    val subtitleSize: Float,
    val maxLines: Int,
    val minLines: Int,
    val paddingStart: Float,
    val paddingEnd: Float,
    val paddingTop: Float,
    val paddingBottom: Float
) : TopAppBarBase() {
   override fun equals(other: Any?): Boolean {
       if (this === other) return true
       // Compares exact runtime classes, so an instance of another TopAppBarBase subclass is never
       // equal, even when its fields match.
       if (other == null || this::class != other::class) return false
       other as TopAppBarState
       // Checks fields in a different order from hashCode; only the set of fields compared has to
       // match, not the order.
       return when {
           this.title != other.title -> false
           this.backgroundColor != other.backgroundColor -> false
           this.elevation != other.elevation -> false
           this.contentColor != other.contentColor -> false
           this.titleSize != other.titleSize -> false
           this.subtitleSize != other.subtitleSize -> false
           !MaxLinesValue.areEqual(this.maxLines, other.maxLines) -> false
           !MinLinesValue.areEqual(this.minLines, other.minLines) -> false
           this.paddingStart != other.paddingStart -> false
           this.paddingEnd != other.paddingEnd -> false
           this.paddingTop != other.paddingTop -> false
           this.paddingBottom != other.paddingBottom -> false
           !IconResValue.areEqual(this.iconResId, other.iconResId) -> false
           this.actions != other.actions -> false
           else -> true
       }
   }
   override fun hashCode(): Int {
      var result = title.hashCode()
      result = result * 31 + actions.hashCode()
      // A null brush contributes 0, so a missing backgroundColor or contentColor still hashes
      // deterministically.
      result = result * 31 + (backgroundColor?.hashCode() ?: 0)
      result = result * 31 + elevation.hashCode()
      result = result * 31 + (contentColor?.hashCode() ?: 0)
      result = result * 31 + titleSize.hashCode()
      result = result * 31 + subtitleSize.hashCode()
      result = result * 31 + MaxLinesValue.hashOf(maxLines)
      result = result * 31 + MinLinesValue.hashOf(minLines)
      result = result * 31 + paddingStart.hashCode()
      result = result * 31 + paddingEnd.hashCode()
      result = result * 31 + paddingTop.hashCode()
      result = result * 31 + paddingBottom.hashCode()
      result = result * 31 + IconResValue.hashOf(iconResId)
      return result
   }
}
