/*
 * Top-level helpers: the API base url with a slash appended, and preferences files encrypted under
 * an Android keystore master key.
 */
package common

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import o.AppContextHolder
import o.apiBaseUrl

/** The backend's base url with its trailing slash, for callers that append a path. */
fun baseUrl(): String = apiBaseUrl() + "/"

fun openEncryptedPreferences(name: String): SharedPreferences {
    val context = AppContextHolder.context
    // The file name doubles as the key alias, so each preferences file has its own AES-256-GCM
    // key, and opening the same name again reuses it.
    val masterKey = MasterKey.Builder(context, name).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    // Key names are encrypted deterministically with AES-256-SIV so that lookups by name still
    // match; values use AES-256-GCM.
    return EncryptedSharedPreferences.create(
        context,
        name,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
}
