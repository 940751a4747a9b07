/*
 * Looks up annotation configuration objects of a requested secureConnectStart subtype by tool, by
 * tool and variant, or by annotation type, and answers whether a property or z-index editing is
 * supported. The Class argument fixes the subtype each get returns.
 */
package o;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface secureConnectEnd {
    <T extends secureConnectStart> T get(AnnotationTool annotationTool, Class<T> cls);

    <T extends secureConnectStart> T get(AnnotationTool annotationTool, AnnotationToolVariant annotationToolVariant, Class<T> cls);

    <T extends secureConnectStart> T get(com.pspdfkit.annotations.AnnotationType annotationType, Class<T> cls);

    /**
     * The two support queries follow the lookup keys: tool with variant here, annotation type
     * below.
     */
    boolean isAnnotationPropertySupported(AnnotationTool annotationTool, AnnotationToolVariant annotationToolVariant, AnnotationProperty annotationProperty);

    boolean isAnnotationPropertySupported(com.pspdfkit.annotations.AnnotationType annotationType, AnnotationProperty annotationProperty);

    boolean isZIndexEditingSupported(com.pspdfkit.annotations.AnnotationType annotationType);
}
