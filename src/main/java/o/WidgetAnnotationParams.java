/*
 * Annotation parameters fixed to the WIDGET type, optionally attaching an a0 resource built from a
 * non-null string. The int value is stored under property key 13 and defaults to 0; writes pass
 * through k5.d first.
 */
package o;

import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;

public class WidgetAnnotationParams extends AnnotationParams {
   public WidgetAnnotationParams(q1 source, boolean flag, String resource) {
      super(source, flag);
      if (resource != null) {
         this.internalAnnotation.setAnnotationResource(new a0(this, resource));
      }

   }

   @Override
   public final int getValue() {
      return properties.a(13, 0).intValue();
   }

   @Override
   public final com.pspdfkit.annotations.AnnotationType getAnnotationType() {
      return com.pspdfkit.annotations.AnnotationType.WIDGET;
   }

   @Override
   public final void setValue(int value) {
      properties.a(13, Integer.valueOf(k5.d(value)));
   }
}
