/*
 * Holds one ContrastModeHelper per process; lazy's default synchronized mode builds it once, on
 * the first getContrastModeHelper call.
 */
package o

import com.prirero.android.helpers.ContrastModeHelper

/** The app's one ContrastModeHelper, made on first use. */
object ContrastModeProvider {
    private val helper: ContrastModeHelper by lazy { ContrastModeHelperProvider.invoke() }

    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = helper
}
