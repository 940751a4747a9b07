/*
 * Deferred action that, when run, passes its signature to the read method of the picker fragment's
 * signature storage, but only if the save flag given at construction is true; otherwise run does
 * nothing.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;

public final class SignatureSaveAction implements ErrorEvent$ErrorSource$Companion {
    private SignaturePickerFragment.read source;
    private boolean save;
    private Signature signature;

    @Override
    public final void run() throws Exception {
        SignaturePickerFragment.read source = this.source;
        boolean shouldSave = this.save;
        Signature signature = this.signature;
        if (shouldSave) {
            // The storage is fetched from the enclosing fragment at run time, not at construction.
            source.this$0.getSignatureStorage().read(signature);
        }
    }

    public SignatureSaveAction(SignaturePickerFragment.read source, boolean save, Signature signature) {
        this.source = source;
        this.save = save;
        this.signature = signature;
    }
}
