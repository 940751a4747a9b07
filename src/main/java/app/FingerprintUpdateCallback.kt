/*
 * Save callback for fingerprint key submissions; it does nothing on save.
 */
package app

class FingerprintUpdateCallback : o.LockRepository.KeyCallback {
    override fun onSaved() {
    }
}
