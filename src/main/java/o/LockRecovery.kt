/*
 * Builds an app-lock recovery request: a per-install lock id kept in shared preferences, the
 * account's id and e-mail encrypted with an RSA public key, a JSON body wrapping the ciphertext,
 * and a callback adapter that reports the HTTP outcome. RecoveryUrls holds the base URL, which
 * stays empty until init runs.
 */
package o

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.Cipher
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/** The app lock's recovery request: who asks, encrypted with the backend's public key and posted to app-lock/{lock id}/reset. */
class RecoveryApi private constructor(val lockStore: LockIdStore) {

    /**
     * No encrypted text gives no body, as when encrypt fails and returns null.
     */
    fun buildPayload(encrypted: String?): JSONObject? = encrypted?.let { JSONObject().put("data", it) }

    /** The id under which this installation's lock is known to the backend, made once and kept. */
    class LockIdStore {
        fun lockId(): String {
            val preferences = AppContextHolder.preferences("appLockPreferences")
            // The first call makes a random UUID and stores it asynchronously with apply; later
            // calls read the stored value, so the id stays the same across launches.
            return preferences.getString("appLockId", null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString("appLockId", it).apply() }
        }
    }

    companion object {
        fun create(): RecoveryApi = RecoveryApi(LockIdStore())

        /** The monitor's ids as JSON, RSA-encrypted with the Base64 X.509 public key; null if that fails. */
        fun encrypt(monitor: RecoveryMonitor, publicKey: String): String? = try {
            // The key string must be Base64 of an X.509-encoded key; a bad key throws and ends in
            // the catch, giving null.
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
            // OAEP with SHA-1 caps the plaintext: with a 2048-bit key, 256 bytes minus 2 times 20
            // minus 2 leaves at most 214 bytes of JSON, and longer input also ends in null.
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val json = JSONObject().put("user_id", monitor.userId).put("email", monitor.email).toString()
            // NO_WRAP keeps the Base64 on one line, so it sits unbroken inside the JSON string.
            Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            AppLogger.error(e)
            null
        }
    }
}

/** The recovery request of one account: the lock's reset id and the account's e-mail. */
class RecoveryMonitor(val userId: String, val email: String?)

interface ResetCallback {
    fun onSuccess()

    fun onFailure(e: IOException)
}

/** Hands the reset request's outcome to its callback: a 2xx answer succeeds, anything else fails. */
class ResetResponseHandler(private val callback: ResetCallback) : Callback {
    override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

    override fun onResponse(call: Call, response: Response) {
        response.use {
            // use closes the response on both paths; a non-2xx answer such as 404 becomes an
            // IOException with the message "HTTP 404".
            if (it.isSuccessful) callback.onSuccess() else callback.onFailure(IOException("HTTP " + it.code))
        }
    }
}

/** What a lock clearing task works on. */
interface LockTarget

/** The recovery request's base url, read from the settings when an unlock presenter starts. */
object RecoveryUrls {
    /**
     * Stays empty until init runs; the private setter leaves init as the only writer.
     */
    var baseUrl: String = ""
        private set

    fun init() {
        baseUrl = apiBaseUrl()
    }
}
