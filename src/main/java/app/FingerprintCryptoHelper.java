/*
 * Prepares an encrypting cipher for fingerprint authentication. Construction generates an AES key
 * under the alias lock_key in the Android keystore, using CBC mode and PKCS7 padding. initCipher
 * then reloads that key and builds the cipher in encrypt mode. On success the view receives the
 * cipher wrapped in a FingerprintManager CryptoObject. If key generation throws, the error is
 * logged and the view gets no crypto object. Keystore and invalid-key failures inside initCipher
 * are rethrown as RuntimeException and are not caught by the constructor.
 */
package app;

import common.FingerprintContract;
import o.AppLog;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintCryptoHelper implements FingerprintContract.Presenter
{
    private static final String TAG;
    private Cipher cipher;
    
    static {
        TAG = "FingerprintPresenter";
    }
    
    public FingerprintCryptoHelper(final FingerprintContract.View view) {
        try {
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null);
            final KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 combines encrypt (1) and decrypt (2); the block mode and padding set here
            // must match the AES/CBC/PKCS7Padding transformation that initCipher requests.
            instance.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes(new String[] { "CBC" }).setUserAuthenticationRequired(true).setEncryptionPaddings(new String[] { "PKCS7Padding" }).build());
            instance.generateKey();
            // The view is given a crypto object only when initCipher returns true.
            if (this.initCipher()) {
                view.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        }
        catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException ex) {
            AppLog.warn(FingerprintCryptoHelper.TAG, "Fingerprint auth is not available, was not able to generate a key " + ex);
        }
    }
    
    // Loads the stored key and prepares the cipher for encryption; returns false if the cipher is unavailable.
    private boolean initCipher() {
        final SecretKey key;
        try {
            final KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            instance.load(null);
            // The key is looked up by the same lock_key alias that the constructor generated.
            key = (SecretKey)instance.getKey("lock_key", null);
        }
        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException ex) {
            throw new RuntimeException("Failed to init Cipher", ex);
        }
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; the field is assigned before init, so it holds an
            // uninitialised cipher if init throws.
            this.cipher.init(1, key);
            return true;
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {
            // A missing algorithm or padding counts as unavailable rather than fatal, so the
            // constructor simply skips the crypto object.
            return false;
        }
        catch (InvalidKeyException ex) {
            throw new RuntimeException("Failed to init Cipher", ex);
        }
    }
}
