/*
 * Only when saved is true, passes the signature to read on the storage returned by
 * getSignatureStorage of listener.this$0. When saved is false, running the task does nothing.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

public final class SignatureStorageTask implements ThrowingRunnable
{
    private ElectronicSignatureFragment.read listener;
    private boolean saved;
    private Signature signature;

    public SignatureStorageTask(final ElectronicSignatureFragment.read listener, final boolean saved, final Signature signature) {
        this.listener = listener;
        this.saved = saved;
        this.signature = signature;
    }

    @Override
    public final void run() throws Exception {
        final ElectronicSignatureFragment.read listener = this.listener;
        final boolean saved = this.saved;
        final Signature signature = this.signature;
        if (saved) {
            listener.this$0.getSignatureStorage().read(signature);
        }
    }
}
