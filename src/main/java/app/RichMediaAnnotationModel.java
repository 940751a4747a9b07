/*
 * An annotation model for rich-media annotations that builds on the asset model and always reports
 * the RICHMEDIA type.
 */
package app;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class RichMediaAnnotationModel extends AssetAnnotationModel {

    public RichMediaAnnotationModel(final q1 properties, boolean internallyCreated,
            final String objectNumber) {
        super(properties, internallyCreated, objectNumber);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.RICHMEDIA;
    }

}
