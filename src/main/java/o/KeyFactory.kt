/*
 * Turns a cache key into a fixed-length hex name, and also offers a static Checkbox wrapper that
 * forwards its Compose arguments to one shared LoweredComposable.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.security.MessageDigest

/** A cache key as a name that is safe for a file: the SHA-256 of the key and its id, in hex. */
class KeyFactory {
    /**
     * The key and id are joined with no separator before hashing; the 32-byte digest becomes 64
     * lowercase hex characters, two per byte, with negative bytes printed as ff and the like.
     */
    fun toSafeKey(key: CacheKey): String =
        MessageDigest.getInstance("SHA-256").digest("${key.key}${key.id}".toByteArray())
            .joinToString("") { "%02x".format(it) }

    /** The same shrunk name stands for material's Checkbox in the diagnostics rows. */
    companion object {
        /**
         * Built once when the companion is initialised and shared by every CheckableBox call.
         */
        private val checkbox = LoweredComposable("androidx.compose.material.CheckboxKt", "Checkbox")

        @JvmStatic
        fun CheckableBox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
                interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
                colors: androidx.compose.material.CheckboxColors?, composer: Composer, changed: Int, default: Int) {
            // All nine arguments, including the composer and the changed and default bit masks,
            // pass through unchanged and in the same order.
            checkbox(checked, onCheckedChange, modifier, enabled, interactionSource, colors, composer, changed, default)
        }
    }
}
