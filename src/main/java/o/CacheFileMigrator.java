/*
 * Holds a picker and a file list and, when run, passes that list to the signature storage reached
 * through the picker's enclosing fragment; picker must be non-null.
 */
package o;

import com.pspdfkit.ui.signatures.SignaturePickerFragment;

import java.util.List;

public final class CacheFileMigrator implements ErrorEvent$ErrorSource$Companion {
    private List files;
    private SignaturePickerFragment.read picker;

    public CacheFileMigrator(SignaturePickerFragment.read picker, List files) {
        this.picker = picker;
        this.files = files;
    }

    @Override
    public final void run() throws Exception {
        SignaturePickerFragment.read picker = this.picker;
        picker.this$0.getSignatureStorage().RemoteActionCompatParcelizer(this.files);
    }
}
