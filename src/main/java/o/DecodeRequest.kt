package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import coil.request.NullRequestDataException

/**
 * Keeps the request dependencies and derives [options] from the given options source.
 */
class DecodeRequest(
  val request: RequestExecutor,
  val listener: ImageDecodeListener,
  optionsSource: OptionsHolder.Source,
) {
  /**
   * Computed once at construction; a later change to the options source does not update it.
   */
  val options: BitmapOptions = BitmapOptionsFactory.create(optionsSource)

  companion object {
    /**
     * Returns a [GridLayout] for the given error; a [NullRequestDataException] first tries the
     * fallback drawable.
     */
    fun errorResult(violation: TargetFragmentUsageViolation, e: Throwable): GridLayout {
      // Try to resolve this to an error drawable.
      var drawable: Drawable? = null
      // Only a null-data error tries the fallback drawable first.
      if (e is NullRequestDataException) {
        drawable = DrawableLoader.load(
          violation,
          violation.fallbackDrawable,
          violation.fallbackResId,
          violation.defaults.fallback
        )
      }
      // Falls back to the error drawable when there was no null-data error or no fallback
      // resolved; the drawable may still be null.
      if (drawable == null) {
        drawable = DrawableLoader.load(
          violation,
          violation.errorDrawable,
          violation.errorResId,
          violation.defaults.error
        )
      }
      return GridLayout(drawable, violation, e)
    }

    /**
     * Returns whether a bitmap with [config] may be used for this request.
     */
    fun isConfigAllowed(violation: TargetFragmentUsageViolation, config: Bitmap.Config?): Boolean {
      // Before API 26 there is no HARDWARE config to refuse, so every config is allowed.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
      if (config != Bitmap.Config.HARDWARE) return true
      if (!violation.allowHardware) return false
      val lifecycle = violation.lifecycle
      if (lifecycle is ViewProvider) {
        with(lifecycle.provideView()) {
          // A view attached to a window without hardware acceleration cannot draw a HARDWARE
          // bitmap. A detached view passes this check.
          if (isAttachedToWindow && !isHardwareAccelerated) return false
        }
      }
      return true
    }
  }
}
