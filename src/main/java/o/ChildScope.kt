/*
 * Declares a Builder whose setters return the Builder for chaining, and whose clear returns
 * nothing. It also declares operations that derive new ThemeColors with a changed alpha or
 * horizontal alignment.
 */
package o

import android.graphics.Bitmap
import androidx.compose.ui.Alignment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

interface ChildScope {

    interface Builder {
        fun withDuration(duration: Long): Builder
        fun withBitmap(bitmap: Bitmap?, iconPosition: InAppNotificationStyle?): Builder
        fun withScript(script: AppScriptInfo?): Builder
        fun clear()
    }

    fun withAlpha(color: ThemeColors, alpha: Float, animated: Boolean): ThemeColors
    fun withAlignment(colors: ThemeColors, alignment: Alignment.Horizontal): ThemeColors
}
