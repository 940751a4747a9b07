/*
 * Holds the analytics data for one use of agenda filters: a required list id plus an optional
 * applied flag, filter text and query, compared, hashed and printed by value. The nested
 * ManifestParser is separate from that data: it reads the app's manifest meta-data, and every key
 * whose value is "GlideModule" is treated as a class name. Each such class is loaded by reflection
 * and built through its no-argument constructor. The results come back as ItemCountSource, an
 * import alias of Glide's GlideModule.
 */
package o

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.bumptech.glide.module.GlideModule as ItemCountSource
import common.AnalyticProperty
import java.lang.reflect.InvocationTargetException

/**
 * Stats data about the use of agenda filters.
 */
class AgendaFiltersEventProperty(
    val listId: String,
    var hasBeenApplied: Boolean? = null,
    var filters: String? = null,
    var query: String? = null
) : AnalyticProperty() {
    @Deprecated("Deprecated in Java")
    class ManifestParser private constructor() {
        private lateinit var context: Context
        /**
         * The only public way to build a parser, so context is always set before parse can run.
         */
        constructor(context: Context) : this() {
            this.context = context
        }

        /**
         * Returns one module per matching meta-data entry, and an empty list when the app has no
         * meta-data; a missing package becomes a RuntimeException.
         */
        fun parse(): List<ItemCountSource> {
            val modules: MutableList<ItemCountSource> = ArrayList()
            try {
                val appInfo =
                    context.packageManager.getApplicationInfo(
                        context.packageName, PackageManager.GET_META_DATA
                    )
                if (appInfo.metaData == null) {
                    return modules
                }
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    val metaData: Bundle = appInfo.metaData
                }
                for (key in appInfo.metaData.keySet()) {
                    // The whole value must equal "GlideModule", so entries with any other value or
                    // type are skipped; the matching key itself is the class name passed to
                    // instantiate.
                    if (MODULE_VALUE == appInfo.metaData[key]) {
                        modules.add(instantiate(key))
                        if (Log.isLoggable(TAG, Log.DEBUG)) {
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Unable to find metadata to parse GlideModules", e)
            }
            return modules
        }

        companion object {
            private const val TAG = "ManifestParser"
            private const val MODULE_VALUE = "GlideModule"
            /**
             * Any lookup or construction failure becomes an unchecked exception, so one bad entry
             * stops the whole parse rather than being skipped.
             */
            private fun instantiate(className: String): ItemCountSource {
                val clazz: Class<*>
                clazz = try {
                    Class.forName(className)
                } catch (e: ClassNotFoundException) {
                    throw IllegalArgumentException(
                        "Unable to find GlideModule implementation", e
                    )
                }
                // fail always throws, so module can only be left null if an exception escapes; the
                // type check below rejects classes that build fine but do not implement the
                // interface.
                var module: Any? = null
                try {
                    module = clazz.getDeclaredConstructor().newInstance()
                } catch (e: InstantiationException) {
                    fail(clazz, e)
                } catch (e: IllegalAccessException) {
                    fail(clazz, e)
                } catch (e: NoSuchMethodException) {
                    fail(clazz, e)
                } catch (e: InvocationTargetException) {
                    fail(clazz, e)
                }
                if (module !is ItemCountSource) {
                    throw RuntimeException(
                        "Expected instanceof GlideModule, but found: $module"
                    )
                }
                return module
            }

            private fun fail(expected: Class<*>, e: Exception) {
                throw RuntimeException(
                    "Unable to instantiate GlideModule implementation for $expected", e
                )
            }
        }
    }

    /**
     * All four fields must match, so a null hasBeenApplied is not equal to false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgendaFiltersEventProperty) return false

        if (listId != other.listId) return false
        if (hasBeenApplied != other.hasBeenApplied) return false
        if (filters != other.filters) return false
        if (query != other.query) return false

        return true
    }

    /**
     * Nulls count as 0, e.g. listId "a" with the rest null gives 97, then 3007, 93217 and 2889727.
     */
    override fun hashCode(): Int {
        var result = listId.hashCode()
        result = 31 * result + (hasBeenApplied?.hashCode() ?: 0)
        result = 31 * result + (filters?.hashCode() ?: 0)
        result = 31 * result + (query?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AgendaFiltersEventProperty(listId=$listId, hasBeenApplied=$hasBeenApplied, filters=$filters, query=$query)"
    }
}
