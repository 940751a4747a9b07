/*
 * Serves the running application to code outside any screen: every accessor, whatever its name,
 * returns PrireRoApplication.instance read at call time, and preferences opens a named
 * SharedPreferences file through it.
 */
package o

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.PrireRoApplication

/** The application context, for code that runs outside any screen. */
object AppContextHolder {
    @JvmStatic
    val context: Context
        get() = PrireRoApplication.instance

    @JvmStatic
    val applicationContext: Context
        get() = PrireRoApplication.instance

    @JvmStatic
    fun context(): Context = PrireRoApplication.instance

    @JvmStatic
    fun instance(): Context = PrireRoApplication.instance

    @JvmStatic
    fun application(): Application = PrireRoApplication.instance

    /**
     * MODE_PRIVATE keeps the file to this app; one name always gives the same preferences file.
     */
    @JvmStatic
    fun preferences(name: String): SharedPreferences = PrireRoApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun get(): Context = PrireRoApplication.instance
}
