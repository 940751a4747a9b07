/*
 * Drives the on-screen feedback of a fingerprint prompt from the platform's authentication
 * callbacks. Failures, help hints and errors switch an icon and a text view to an error state and
 * schedule timeoutRunnable to restore the touch-sensor prompt 1600 ms later. Success cancels that
 * restore and reports to the AuthCallback, while a hard error reports onError after the same
 * delay. Views are held weakly, so every handler checks that they still exist before touching
 * them.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.infiniti.meetings.R;

import java.lang.ref.WeakReference;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintManager fingerprintManager;
    public final WeakReference<ImageView> iconViewRef;
    private final AuthCallback callback;
    public CancellationSignal cancellationSignal;
    public boolean errorHandled;
    private Runnable timeoutRunnable = new Runnable() {
        @Override public final void run() {
            // Either view may already have been collected, in which case the restore is skipped.
            if (textViewRef.get() == null || iconViewRef.get() == null) {
                return;
            }
            textViewRef.get().setTextColor(textViewRef.get().getResources().getColor(2131099805, null));
            textViewRef.get().setText(stringResolver.getString("app_lock.label.touch_sensor"));
            iconViewRef.get().setImageResource(R.drawable.ic_fp_40px);
        }
    };
    private Translations stringResolver = Localizer.getTranslations();
    private WeakReference<TextView> textViewRef;

    public interface AuthCallback {
        void onAuthenticated();

        void onError();
    }

    public static final class FingerprintManagerHolder {
        public final FingerprintManager manager;

        public FingerprintManagerHolder(FingerprintManager fingerprintManager) {
            this.manager = fingerprintManager;
        }
    }

    /**
     * The byte argument is ignored; it only selects this public constructor over the private one.
     */
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, AuthCallback authCallback, byte b) {
        this(fingerprintManager, imageView, textView, authCallback);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, AuthCallback authCallback) {
        this.fingerprintManager = fingerprintManager;
        this.iconViewRef = new WeakReference(imageView);
        this.textViewRef = new WeakReference<>(textView);
        this.callback = authCallback;
    }

    public void onAuthenticationError(int i, CharSequence charSequence) {
        if (!this.errorHandled && this.iconViewRef.get() != null) {
            showError(charSequence);
            // The delay keeps the error message visible before the caller reacts. Nothing happens
            // at all when errorHandled is set or the icon view is gone.
            this.iconViewRef.get().postDelayed(new Runnable() {
                @Override public final void run() {
                    callback.onError();
                }
            }, 1600);
        }
    }

    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        showError(charSequence);
    }

    public void onAuthenticationFailed() {
        showError(this.stringResolver.getString("app_lock.error.fingerprint_not_recognized"));
    }

    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Success is reported only while the text view still exists; the restore posted on it is
        // cancelled first so it cannot overwrite the view afterwards.
        if (this.textViewRef.get() != null) {
            (this.textViewRef.get()).removeCallbacks(this.timeoutRunnable);
            this.callback.onAuthenticated();
        }
    }

    private void showError(CharSequence charSequence) {
        if (this.textViewRef.get() != null && this.iconViewRef.get() != null) {
            (this.iconViewRef.get()).setImageResource(R.drawable.ic_fingerprint_error);
            (this.textViewRef.get()).setText(charSequence);
            (this.textViewRef.get()).setTextColor((this.textViewRef.get()).getResources().getColor(2131100095, null));
            (this.textViewRef.get()).removeCallbacks(this.timeoutRunnable);
            (this.textViewRef.get()).postDelayed(this.timeoutRunnable, 1600);
        }
    }
}
