/*
 * Forwards Size and SizeF writes to a Bundle under the given key; @JvmStatic lets Java call them
 * without INSTANCE.
 */
package o

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import kotlin.jvm.JvmStatic

object SizeBundleWriter {
    @JvmStatic
    public fun putSize(bundle: Bundle, key: String, size: Size?) {
        bundle.putSize(key, size)
    }

    @JvmStatic
    public fun putSizeF(bundle: Bundle, key: String, sizeF: SizeF?) {
        bundle.putSizeF(key, sizeF)
    }
}
