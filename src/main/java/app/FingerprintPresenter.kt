/*
 * Prepares a fingerprint-gated AES cipher and finishes unlocking once the fingerprint is accepted.
 * On construction it records that the fingerprint prompt was shown, generates the keystore key
 * "lock_key", builds an encrypting cipher from it through initCipher, and hands that cipher to the
 * dialog as a crypto object. Key-generation failures are only logged, which leaves the dialog
 * without a crypto object. When onAuthenticated is called, it marks the stored secret key for
 * fingerprint use, resubmits it, hides the dialog and dismisses the parent lock view.
 * FingerprintDismissListener then completes navigation once that view's activity is destroyed.
 */
package app

import common.FingerprintContract
import common.ShowLockContract
import o.AppLog
import o.LockRepository
import android.hardware.fingerprint.FingerprintManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

private const val TAG = "FingerprintPresenter"

class FingerprintPresenter(
    private val view: LockRepository,
    private val callback: FingerprintContract.DialogView
) : FingerprintContract.Presenter {
    init {
        // Recorded before any key work, so it is counted even when key generation below fails.
        LockTracker.fingerprintShown()
        try {
            // Set up the crypto object for later. The object will be authenticated by use
            // of the fingerprint.
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null)
            // The AndroidKeyStore provider keeps the generated key in the platform keystore, where
            // initCipher later looks it up by the same alias.
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            // The key is AES in CBC mode with PKCS7 padding, matching the transformation
            // initCipher requests. Because user authentication is required, the key can only be
            // used after the user authenticates, which is what the fingerprint crypto object is
            // for.
            @Suppress("InlinedApi")
            val builder =
                @Suppress("UsePropertyAccessSyntax")
                KeyGenParameterSpec.Builder("lock_key", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)

            keyGenerator.init(builder.build())

            keyGenerator.generateKey()

            // The crypto object is set only when initCipher returns true, so the dialog never
            // receives an uninitialised cipher.
            if (initCipher()) {
                callback.setCryptoObject(FingerprintManager.CryptoObject(cipher))
            }
        } catch (e: NoSuchProviderException) {
            // Each handler only logs, so the presenter is still built. A RuntimeException thrown
            // by initCipher is not caught here and propagates out of the constructor.
            AppLog.log(
                TAG,
                "Fingerprint auth is not available, was not able to generate a key $e")
        } catch (e: NoSuchAlgorithmException) {
            AppLog.log(
                TAG,
                "Fingerprint auth is not available, was not able to generate a key $e")
        } catch (e: KeyStoreException) {
            AppLog.log(
                TAG,
                "Fingerprint auth is not available, was not able to generate a key $e")
        } catch (e: IOException) {
            AppLog.log(
                TAG,
                "Fingerprint auth is not available, was not able to generate a key $e")
        } catch (e: CertificateException) {
            AppLog.log(
                TAG,
                "Fingerprint auth is not available, was not able to generate a key $e")
        } catch (e: InvalidAlgorithmParameterException) {
            AppLog.log(
                TAG,
                "Fingerprint auth is not available, was not able to generate a key $e")
        }
    }

    /**
     * Assigned only inside initCipher; reading it before a successful assignment throws.
     */
    private lateinit var cipher: Cipher

    /**
     * Returns true once the cipher is initialised for encryption with "lock_key", and false if the
     * AES/CBC/PKCS7 transformation is unavailable. Any other security or I/O failure is rethrown
     * as a RuntimeException.
     */
    private fun initCipher(): Boolean {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // The nullable cast yields null when the alias holds no key.
            val key = keyStore.getKey("lock_key", null) as SecretKey?
            try {
                cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7
                )
                // An unusable key makes init throw a GeneralSecurityException, which the outer
                // handler turns into a RuntimeException.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                return true
            } catch (e: NoSuchAlgorithmException) {
                return false
            } catch (e: NoSuchPaddingException) {
                return false
            }
        } catch (e: GeneralSecurityException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to init Cipher", e)
        }
    }

    /**
     * Does nothing unless the dialog's parent view is a lock view, since the dismissal below needs
     * that type.
     */
    override fun onAuthenticated() {
        if (callback.parentView != null && callback.parentView is ShowLockContract.LockView) {
            LockTracker.fingerprintSucceeded()
            // When a secret key is stored, its fingerprint flag is set and it is submitted back to
            // the repository; FingerprintUpdateCallback ignores the save result.
            val lock = view.secretKey
            if (lock != null) {
                lock.useFingerprint = true
                view.submitSecretKey(lock, FingerprintUpdateCallback())
            }

            // The dialog is hidden first, and the lock view is dismissed whether or not a key was
            // stored.
            callback.hide()
            (callback.parentView as ShowLockContract.LockView).dismiss(FingerprintDismissListener())
        }
    }
}
