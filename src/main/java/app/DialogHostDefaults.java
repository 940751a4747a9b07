/*
 * Static helper that fills in defaults for showDialog: it calls the host's five-argument
 * showDialog with the given title, message and confirm text, an empty fourth string and null.
 */
package app;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class DialogHostDefaults {
    public static /* synthetic */ void showDialog$default(CameraSession.LoginContract.LoginView host, String title, String message, String confirmText, Object obj) {
        // The trailing argument must be null, and any other value throws.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
        }
        host.showDialog(title, message, confirmText, "", null);
    }
}
