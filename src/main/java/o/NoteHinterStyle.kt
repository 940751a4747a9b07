package o

import androidx.core.content.ContextCompat
import android.content.Context
import com.infiniti.meetings.R

/**
 * Style values for the annotation note hinter, read from the theme of a context.
 */
class NoteHinterStyle {

  /**
   * @return Whether the hints should be enabled.
   */
  val enabled: Boolean

  /**
   * @return The stroke width of the hint in pixels.
   */
  val strokeWidth: Int

  /**
   * @return The corner radius of the hint in pixels.
   */
  val cornerRadius: Int

  /**
   * @return The color of the hint.
   */
  val color: Int

  /**
   * @return The alpha value of the hint.
   */
  val alpha: Int

  /**
   * @return The padding of the hint in pixels.
   */
  val padding: Int

  /**
   * @return The drawable resource ID to use for the reply icon.
   */
  var replyIconRes: Int

  /**
   * @return The drawable resource ID to use for the instant comment icon.
   */
  var instantCommentIconRes: Int

  /**
   * Create a new NoteHinterStyle based on the values found in the provided context's theme.
   *
   * @param context
   * The context used to create this style.
   */
  constructor(context: Context) {
    // Attributes missing from the theme fall back to these resources and built-in defaults. The
    // hints are disabled by default, and alpha defaults to 128.
    val resources = context.resources

    // Passing a null attribute set means values come only from the theme's default attribute and
    // the fallback style.
    val typedArray = context.theme.obtainStyledAttributes(null,
        PdfResources.Styleable.noteHinter, 2130969488,
        R.style.PSPDFKit_AnnotationNoteHinter)

    enabled = typedArray
        .getBoolean(
            PdfResources.Styleable.noteHinterEnabled,
            false)
    strokeWidth = typedArray.getDimensionPixelSize(PdfResources.Styleable.noteHinterStrokeWidth,
        resources.getDimensionPixelSize(2131165698))
    cornerRadius = typedArray.getDimensionPixelSize(PdfResources.Styleable.noteHinterCornerRadius,
        resources.getDimensionPixelSize(2131165696))
    color = typedArray.getColor(PdfResources.Styleable.noteHinterColor,
        ContextCompat.getColor(context, 2131099917))
    alpha = typedArray.getInteger(PdfResources.Styleable.noteHinterAlpha, 128)
    padding = typedArray.getDimensionPixelSize(PdfResources.Styleable.noteHinterPadding,
        resources.getDimensionPixelSize(2131165697))
    replyIconRes = typedArray.getResourceId(PdfResources.Styleable.noteHinterReplyIcon, R.drawable.pspdf__ic_replies)
    instantCommentIconRes = typedArray.getResourceId(PdfResources.Styleable.noteHinterInstantCommentIcon,
        R.drawable.pspdf__ic_instant_comment)

    // The typed array must be recycled after all reads; no value can be read from it after this.
    typedArray.recycle()
  }
}
