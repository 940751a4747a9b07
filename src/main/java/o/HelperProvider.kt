/*
 * Holds one lazily created MultiWindowHelper and one ResultHelper for the whole app, and passes on
 * the contrast-mode helper from ContrastModeProvider.
 */
package o

import com.prirero.android.helpers.ContrastModeHelper

/** Hands out the app-wide helpers, one of each. */
object HelperProvider {
    private val multiWindow by lazy { MultiWindowHelper() }
    private val result by lazy { ResultHelper() }

    @JvmStatic
    fun multiWindowHelper(): MultiWindowHelper = multiWindow

    @JvmStatic
    fun resultHelper(): ResultHelper = result

    /**
     * Not cached here; each call asks ContrastModeProvider.
     */
    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = ContrastModeProvider.getContrastModeHelper()
}
