/*
 * Processor step that rewrites page colors in a native processor configuration, using two colors
 * captured at construction. It first passes the configuration and the first color to
 * PdfProcessorTask.IconCompatParcelizer. It then calls adjustPageColors with both colors,
 * restricted to STROKING, and returns the same configuration object it received.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativePageColorOptions;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.EnumSet;

public final class PageColorAdjuster implements PdfProcessorTask.RemoteActionCompatParcelizer {
   private PdfProcessorTask task;
   private int firstColor;
   private int secondColor;

   @Override
   public final NativeProcessorConfiguration RemoteActionCompatParcelizer(NativeProcessorConfiguration configuration) {
      int first = this.firstColor;
      int second = this.secondColor;
      PdfProcessorTask.IconCompatParcelizer(configuration, first);
      EnumSet options = EnumSet.of(NativePageColorOptions.STROKING);
      configuration.adjustPageColors(first, second, options);
      return configuration;
   }

   public PageColorAdjuster(PdfProcessorTask task, int firstColor, int secondColor) {
      this.task = task;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
   }
}
