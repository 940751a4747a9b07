/*
 * Packs the URL into a bundle under the URL key.
 */
package common

import android.os.Bundle
import androidx.core.os.bundleOf

/** The arguments of the custom-tab destination: the URL it opens. */
object CustomTabArgs {
    const val URL = "url"

    @JvmStatic
    fun toBundle(url: String): Bundle = bundleOf(URL to url)
}
