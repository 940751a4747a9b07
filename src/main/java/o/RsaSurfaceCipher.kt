/*
 * Checks the list of surfaces a session was opened with: it fails on any missing entry or on an
 * empty list, and otherwise passes the list through unchanged. The companion reruns a pointer
 * block in a coroutine and waits for all pointers to lift between runs. It also has RSA helpers:
 * decodePublicKey builds a PublicKey from a Base64 X.509 string, and encrypt then uses that key
 * for OAEP encryption.
 */
package o

import android.util.Base64
import androidx.camera.core.impl.DeferrableSurface
import androidx.compose.ui.input.pointer.PointerEventPass
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

class RsaSurfaceCipher constructor(
  @JvmField var sessionConfig: SessionOwner?,
  @JvmField var surfaces: List<DeferrableSurface>?
) : FutureFunction<List<Any?>, List<Any?>> {
  constructor() : this(null, null)

  // Fails when a surface is missing (reporting the matching deferrable surface) or the list is empty.
  override fun apply(surfaces: List<Any?>): PendingResult<List<Any?>> {
    if (surfaces.contains(null)) {
      val index = surfaces.indexOf(null)
      // The position of the null in the input is used to look up the matching stored surface, so
      // both lists must line up by index and the stored list must be set.
      val surface = this.surfaces!![index]
      return PendingResults.failed(
        DeferrableSurface.SurfaceClosedException("Surface closed", surface)
      )
    }
    // This runs after the null test, and an empty list holds no null, so an empty list always
    // reaches this check.
    if (surfaces.isEmpty()) {
      return PendingResults.failed(
        IllegalArgumentException("Unable to open capture session without surfaces")
      )
    }
    return PendingResults.completed(surfaces)
  }

  companion object {
    private const val TAG: String = "RSAEncryptionUtil"

    // Runs the block while the coroutine is active. After each run, or after a cancellation
    // while still active, waits until no change is pressed; a cancellation when inactive is rethrown.
    @JvmStatic
    suspend fun SessionScope.runInScope(
      block: suspend SessionScope.() -> Unit
    ) {
      val scopeCoroutineContext = currentCoroutineContext()

      while (scopeCoroutineContext.isActive) {
        try {
          block()
          // Waiting on the Final pass keeps the next run from starting while a finger is still
          // down.
          withEventScope { awaitFinal() }
        } catch (cancelledEx: CancellationException) {
          if (scopeCoroutineContext.isActive) {
            withEventScope { awaitFinal() }
          } else {
            throw cancelledEx
          }
        }
      }
    }

    private fun PointerEventScope.noneConsumed(): Boolean {
      val event = currentEvent()
      val changes = event.changes
      return !changes.any { it.pressed }
    }

    @JvmStatic
    suspend fun PointerEventScope.awaitFinal() {
      // Returns at once when the current event has no pressed change; otherwise it loops over
      // Final-pass events until one has none pressed.
      if (noneConsumed()) {
        return
      }
      var event: PointerEvents.Event
      do {
        event = awaitPointerEvent(PointerEventPass.Final)
      } while (!event.changes.none { it.pressed })
    }

    @JvmStatic
    @Throws(java.lang.Exception::class)
    fun encrypt(data: String, publicKey: PublicKey): ByteArray {
      return try {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // The string is encoded with the platform default charset, and OAEP with SHA-1 caps the
        // plaintext at key length minus 42 bytes, e.g. 214 bytes for a 2048-bit key.
        cipher.doFinal(data.toByteArray(Charset.defaultCharset()))
      } catch (e: java.lang.Exception) {
        AppLogger.error(TAG, e.message)
        throw e
      }
    }

    @JvmStatic
    @Throws(java.lang.Exception::class)
    fun decodePublicKey(publicKey: String): PublicKey {
      try {
        // Flag 0 is Base64.DEFAULT, and the decoded bytes must be a DER-encoded X.509
        // SubjectPublicKeyInfo for generatePublic to accept them.
        val publicBytes: ByteArray = Base64.decode(publicKey, 0)
        val keySpec = X509EncodedKeySpec(publicBytes)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        val pubKey: PublicKey = keyFactory.generatePublic(keySpec)
        return pubKey
      } catch (e: NoSuchAlgorithmException) {
        AppLogger.error(TAG, e.toString())
        throw e
      } catch (ie: InvalidKeySpecException) {
        AppLogger.error(TAG, ie.toString())
        throw ie
      }
    }
  }
}
