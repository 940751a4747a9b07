/*
 * Hands a chosen signature to the fragment's listener, and can write a debug log line first. The
 * three fields are fixed at construction and read once per run.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;
import com.pspdfkit.utils.PdfLog;

public final class FilePersistenceConfig implements ThrowingRunnable
{
    private ElectronicSignatureFragment.read listener;
    private boolean logSuccess;
    private Signature signature;

    public FilePersistenceConfig(final ElectronicSignatureFragment.read listener, final boolean logSuccess, final Signature signature) {
        this.listener = listener;
        this.logSuccess = logSuccess;
        this.signature = signature;
    }

    @Override
    public final void run() {
        final ElectronicSignatureFragment.read listener = this.listener;
        final boolean logSuccess = this.logSuccess;
        final Signature signature = this.signature;
        // Only the log depends on logSuccess; onSignaturePicked below runs in both cases.
        if (logSuccess) {
            PdfLog.d("PSPDFKit.ElectronicSignatureFragment", "Successfully added signature to the signature storage: " + signature);
        }
        listener.onSignaturePicked(signature);
    }
}
