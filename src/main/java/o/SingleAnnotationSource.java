/*
 * An annotation source tied to one annotation id. Equality and hashing use only that id, and the
 * annotation itself is fetched on demand from a document's annotation provider.
 */
package o;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class SingleAnnotationSource extends AnnotationSource {

    private final int annotationId;

    public SingleAnnotationSource(int i, List<AnnotationSource> list) {
        super(list);
        this.annotationId = i;
    }

    public final int getAnnotationId() {
        return this.annotationId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleAnnotationSource)) {
            return false;
        }
        // Any two instances with the same id are equal, even when they are different subclasses or
        // have different source lists.
        return this.annotationId == ((SingleAnnotationSource) obj).annotationId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.annotationId);
    }

    public final RxMaybe<PdfAnnotation> getAnnotationAsync(AnnotatedDocument document) {
        // Requests a one-element id list, flattens the returned list and takes its first item, so
        // the Maybe completes empty when the provider returns nothing.
        return document.getAnnotationProvider().getAnnotationsAsync(Collections.singletonList(this.annotationId)).flatMapIterable(list -> list).firstElement();
    }
}
