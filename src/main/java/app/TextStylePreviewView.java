/*
 * Property-inspector view showing a sample text styled from the annotation creation controller's
 * color, alpha, size, fill and font. Binding converts the text size through a matrix filled from
 * the controller's fragment, applies the style, and subscribes to settings changes; every change
 * re-applies the style, and unbinding unsubscribes.
 */
package app;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

public final class TextStylePreviewView extends FrameLayout implements InspectorView, AnnotationModeManager.SettingsChangeListener {
  /**
   * Filled by qk.a during binding and read by updateStyle, so it stays identity until bound.
   */
  private final Matrix matrix;
  private final CreationSettingsController controller;
  private final TextView textView;

  public TextStylePreviewView(final Context context, final CreationSettingsController aCreationController) {
    super(context);
    this.matrix = new Matrix();
    ik.a(aCreationController, "annotationCreationController");
    controller = aCreationController;
    final pk dimensions = pk.a(context);
    final int horizontalPadding = dimensions.b();
    final int verticalPadding = dimensions.g();
    // Same horizontal padding is used on both sides, likewise vertical.
    this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    (this.textView = new TextView(context)).setIncludeFontPadding(false);
    this.textView.setSingleLine(false);
    this.textView.setGravity(8388627);
    this.textView.setTypeface(((FontInfo) uf.t().a().read()).typeface);
    this.textView.setHeight(dimensions.d());
    this.textView.setText(2132017726);
    // -1 and -2 are the platform's match-parent width and wrap-content height.
    this.addView(this.textView, -1, -2);
  }
  
  private void updateStyle() {
    this.textView.setTextColor(controller.getColor());
    this.textView.setAlpha(controller.getAlpha());
    // Unit 0 means pixels, so the controller's size must already be scaled by wp.a with the
    // matrix.
    this.textView.setTextSize(0, wp.a(controller.getTextSize(), this.matrix));
    this.textView.setBackgroundColor(controller.getFillColor());
    this.textView.setTypeface(controller.getFont().typeface);
  }
  
  /**
   * The matrix must be filled before updateStyle reads it; the status argument is unused.
   */
  @Override
  public final void bindController(final UploadStatus status) {
    qk.a(controller.getFragment(), this.matrix);
    updateStyle();
    controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
  }

  @Override
  public final int getSuggestedHeight() {
    // Zero until the view has been measured.
    return getMeasuredHeight();
  }
  
  @Override
  public final int getPropertyInspectorMaxHeight() {
    return 0;
  }
  
  @Override
  public final int getPropertyInspectorMinHeight() {
    return 0;
  }
  
  @Override
  public final View getView() {
    return this;
  }
  
  @Override
  public final boolean isViewStateRestorationEnabled() {
    return false;
  }
  
  @Override
  public final void onAnnotationCreationModeSettingsChange(final CreationSettingsController creationController) {
    updateStyle();
  }
  
  @Override
  public final void onHidden() {
  }
  
  @Override
  public final void onShown() {
  }
  
  /**
   * Pairs with bindController so the manager stops calling back into this view.
   */
  @Override
  public final void unbindController() {
    controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
  }
}
