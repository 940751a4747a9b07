/*
 * Wraps one DocumentDescriptor in a public final field, handing it to ik.a with a label before
 * storing it.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.DocumentDescriptor;

/**
 * Holds a {@link DocumentDescriptor}.
 */
public class DocumentDescriptorHolder {

    public final DocumentDescriptor descriptor;

    public DocumentDescriptorHolder(final DocumentDescriptor documentDescriptor) {
        ik.a(documentDescriptor, "documentDescriptor");
        this.descriptor = documentDescriptor;
    }
}
