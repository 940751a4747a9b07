/*
 * Annotation configuration giving its supported properties, whether defaults are forced and
 * whether z-index editing is on.
 */
package o;

import com.pspdfkit.annotations.configuration.AnnotationProperty;

import java.util.EnumSet;

public interface secureConnectStart {

    public interface Builder<T> {
        secureConnectStart build();
    }

    boolean getForceDefaults();

    EnumSet<AnnotationProperty> getSupportedProperties();

    boolean isZIndexEditingEnabled();
}
