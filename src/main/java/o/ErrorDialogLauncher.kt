/*
 * Combines a capture-result check with static helpers that build border decorations and report
 * errors. An instance holds a completer holder, an expected autofocus mode and a session value;
 * matches completes and clears the holder's completer when a result fits both. The companion
 * builds a composed border modifier that reuses one remembered cache ref, shrinks packed two-float
 * sizes, and shows localized errors as a dialog or as a toast posted to the main thread.
 */
package o

import android.content.Context
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.InspectorInfo
import androidx.fragment.app.FragmentManager
import com.prirero.android.dialogs.ErrorDialog

public class ErrorDialogLauncher private constructor() : CaptureResultCheck.CaptureResultPredicate {
  @JvmField
  public var capturePreference: CompleterHolder? = null

  @JvmField
  public var monitorIntervalSeconds: Int = 0

  @JvmField
  public var feedCounterThreshold: Long = 0L

  /**
   * Sets all three fields; the no-argument constructor is private, so instances come from here or
   * from within the class.
   */
  public constructor(
    capturePreference: CompleterHolder?,
    invalid: Int,
    image: Long,
  ) : this() {
    this.capturePreference = capturePreference
    this.monitorIntervalSeconds = invalid
    this.feedCounterThreshold = image
  }

  public companion object {
    /**
     * Wraps the packed Long colour in a SolidColor brush and delegates to applyDecoration with the
     * same width and shape.
     */
    @JvmStatic
    public fun withSelectionHandle(
      onDirection: ModifierChain,
      itemId: Float,
      state: Long,
      constraint: ShapeHolder,
    ): ModifierChain = applyDecoration(
      onDirection,
      itemId,
      SolidColor(Color(state.toULong())),
      constraint
    )

    @JvmStatic
    public fun applyDecoration(
      onDirection: ModifierChain,
      anchor: Float,
      handle: Brush,
      layoutMeasureScope: ShapeHolder,
    ): ModifierChain {
      // Inspector properties are built only when inspection is enabled: a solid colour is reported
      // under color as its value, any other brush under brush, next to width as Dp and shape.
      val inspectorInfo: (InspectorInfo) -> Unit = if (InspectorSupport.isEnabled()) {
        { info ->
          info.properties["width"] = Dp(value = anchor)
          if (handle is SolidColor) {
            info.properties["color"] = handle.value
          } else {
            info.properties["brush"] = handle
          }
          info.properties["shape"] = layoutMeasureScope
        }
      } else {
        InspectorSupport.noInfo()
      }
      return ComposedModifiers.composed(onDirection, inspectorInfo) { composedModifier: ModifierChain, composer: SlotComposer, _: Int ->
        composer.startReplaceableGroup(-1498088849)
        val tracer = CompositionTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
          // trace hook only; nothing is recorded here
        }
        // The ValueRef is created on first composition and stored with updateRememberedValue, so
        // later recompositions get the same instance and the border cache lambda keeps its state.
        composer.startReplaceableGroup(-492369756)
        var remembered: Any? = composer.rememberedValue()
        if (remembered === SlotComposer.empty()) {
          remembered = ValueRef<Any?>()
          composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val cacheRef: ValueRef<Any?> = remembered as ValueRef<Any?>
        val result: ModifierChain = composedModifier.then(
          CacheDrawing.withCache(
            ModifierChain,
            BorderCacheLambda(anchor, layoutMeasureScope, cacheRef, handle)
          )
        )
        composer.endReplaceableGroup()
        result
      }
    }

    @JvmStatic
    public fun shrinkBy(anchor: Long, intSize: Float): Long {
      val horizontal: Float = Math.max(0.0f, MaxLinesHeightModifier.horizontal(anchor) - intSize)
      val vertical: Float = Math.max(0.0f, MaxLinesHeightModifier.vertical(anchor) - intSize)
      // both components packed into one Long, horizontal in the high bits
      return MaxLinesHeightModifier.fromPacked(
        (horizontal.toBits().toLong() shl 32) or (vertical.toBits().toLong() and 0xffffffffL)
      )
    }

    @JvmStatic
    public fun showErrorDialog(
      manager: FragmentManager,
      messageCode: Int,
      messageValue: String,
      messageTag: String?,
      retryClickedBlock: (() -> Unit)?,
    ): Unit {
      // For code 42 the text is the translated messageValue, then in parentheses the translated
      // general.error text and 42, ending with a period.
      val message: String = "${Localizer.translate(messageValue)} (${Localizer.translate("general.error")} ${messageCode})."
      ErrorDialog(retryClickedBlock).showSelf(
        manager,
        messageTag,
        message
      )
    }

    @JvmStatic
    public fun showToast(
      messageCode: Int,
      messageValue: String,
    ): Unit {
      val context: Context = AppContextHolder.application().applicationContext
      val message: String = "${Localizer.translate(messageValue)} (${messageCode})"
      // Posting through a main-looper Handler runs the toast on the main thread whichever thread
      // calls this.
      val handler: Handler = Handler(Looper.getMainLooper())
      handler.post(ToastRunnable(context, message))
    }
  }

  /**
   * Needs CONTROL_AF_MODE in the result and a non-null holder once the mode matches; the completer
   * is set and cleared at most once, so later matching results still return true without
   * completing again.
   */
  override fun matches(result: TotalCaptureResult): Boolean {
    val holder: CompleterHolder? = capturePreference
    val afMode: Int = monitorIntervalSeconds
    val sessionId: Long = feedCounterThreshold
    if (result.get(CaptureResult.CONTROL_AF_MODE)!! == afMode
      && CaptureResultCheck.isSessionUpdated(result, sessionId)) {
      val notificationCenter: CallbackToFutureAdapter.Completer<Void>? = holder!!.completer
      if (notificationCenter != null) {
        notificationCenter.set(null)
        holder.completer = null
      }
      return true
    }
    return false
  }
}
