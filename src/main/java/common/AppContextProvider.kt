/*
 * One shared instance reads the application context from AppContextHolder on every access, and the
 * branding name from the running PrireRoApplication on every call.
 */
package common

import android.content.Context
import o.AppContextHolder

/** The application context and the brand build it belongs to. */
class AppContextProvider private constructor() {
    val applicationContext: Context
        get() = AppContextHolder.context

    fun getBrandingName(): String = app.PrireRoApplication.getInstance().brandingName()

    companion object {
        private val instance = AppContextProvider()

        @JvmStatic
        fun getInstance(): AppContextProvider = instance
    }
}
