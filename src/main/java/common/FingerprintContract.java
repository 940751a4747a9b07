/*
 * Splits the fingerprint unlock into small interfaces: a view that takes the crypto object, one
 * that can hide, their union for the dialog, and a presenter whose success callback defaults to
 * doing nothing.
 */
package common;

import android.hardware.fingerprint.FingerprintManager;

/** The fingerprint unlock: the dialog that listens to the sensor and its presenter. */
public interface FingerprintContract {
    interface View {
        void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);
    }

    interface FingerprintView {
        void hide();
    }

    /** The dialog shown over a lock screen, its parent. */
    interface DialogView extends View, FingerprintView {
        /**
         * Typed as Object, so callers cast it to the lock screen type they expect.
         */
        Object getParentView();
    }

    interface Presenter {
        /** The sensor recognised the finger; a presenter that only prepares the crypto object has nothing to do. */
        default void onAuthenticated() {
        }
    }
}
