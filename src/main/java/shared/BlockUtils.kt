/*
 * Static helpers for blocks: find the fragment that owns a view, and classify MIME types by their
 * prefix.
 */
package shared

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Lookups that block creators make from their views. */
object BlockUtils {
    /** The fragment whose view holds [view]; throws when the view is in no fragment. */
    @JvmStatic
    fun findParentFragment(view: View): Fragment = FragmentManager.findFragment(view)

    /**
     * Null gives false, and the prefix check is case-sensitive, so "Image/png" does not count as
     * an image.
     */
    @JvmStatic
    fun isImageMimeType(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    @JvmStatic
    fun isVideoMimeType(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true
}
