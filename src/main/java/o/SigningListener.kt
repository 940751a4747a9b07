/*
 * Callbacks reporting how a PDF signing flow ended: cancelled, signed, or failed.
 */
package o

import android.net.Uri

interface SigningListener {
    fun onSigningCancelled()
    fun onDocumentSigned(signedPdfUri: Uri)
    fun onDocumentSigningError(error: Throwable)
}
