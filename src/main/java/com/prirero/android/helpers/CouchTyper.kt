/*
 * Converts loosely typed Couch values into Kotlin types through static helpers, and builds
 * NavOptions from a few mutable flags. A Couch value may arrive as a Number, String, Boolean, Map,
 * List or null. The numeric helpers share parseFloat and parseLong, which throw
 * NumberFormatException. The public wrappers catch that exception, log through AppLogger, and
 * return null or a default. The instance properties are set first, and then build() copies them
 * into the one NavOptions.Builder held by the instance.
 */
package com.prirero.android.helpers

import o.AppLogger
import androidx.navigation.NavOptions

//On Couch:  raw Object that represents a Number, String, Boolean, Map or List
//On Couch: null can be returned in Couchs value

//we cant know what format is hidden here
//Couch use implicit types so there can happen some conversion
//and we can get types as Number or sometimes as String

class CouchTyper {


    /**
     * Passed as the saveState argument of setPopUpTo in build, whichever pop target is used.
     */
    var saveState: Boolean = false
    var popUpToRoute: String? = null
    var restoreState: Boolean = false
    var launchSingleTop: Boolean = false

    /**
     * Created once per instance and reused, so every build() call mutates and rebuilds the same
     * builder.
     */
    val options = NavOptions.Builder()
    /**
     * Used as the pop target only when popUpToRoute is null; it defaults to -1.
     */
    var popUpToId: Int = -1

    /**
     * Chooses whether asMap logs a failed cast (LOG) or returns null without logging (SKIP).
     */
    enum class FAIL {
        LOG,
        SKIP
    }

    companion object {
        private const val TAG = "CouchTyper"

        @JvmStatic
        fun asBoolean(o: Any?): Boolean? {
            if (o == null) return null
            if (o is Boolean) return o
            // String.toBoolean is true only for "true" in any case, so "yes" or "1" give false
            // rather than null.
            if (o is String) return o.toBoolean()
            // Any other type, such as the Number 1, gives null after a warning.
            AppLogger.warn(TAG, "Can't convert raw object to Boolean : $o")
            return null
        }

        @JvmStatic
        fun asBoolean(o: Any?, default: Boolean): Boolean {
            // A null input and an unconvertible type both fall back to default.
            val o2 = asBoolean(o)
            if (o2 == null) return default
            return o2
        }

        @JvmStatic
        fun asFloatOrNull(o: Any?): Float? {
            if (o == null) return null
            try {
                return parseFloat(o)
            } catch (e: NumberFormatException) {
                AppLogger.error(TAG, "Can't convert raw object to Float : $o", e)
            }
            return null
        }

        /**
         * Can't be null
         */
        @JvmStatic
        fun asFloat(o: Any?): Float {
            // A null input returns 1.0f without logging, the same value returned when parsing
            // fails.
            if (o == null) return 1.0f
            try {
                return parseFloat(o)
            } catch (e: NumberFormatException) {
                AppLogger.error(TAG, "Can't convert raw object to float : $o; use default value: 1.0", e)
            }
            return 1.0f
        }

        @JvmStatic
        @Throws(NumberFormatException::class)
        private fun parseFloat(o: Any?): Float {
            if (o == null) throw NumberFormatException("Object to parse is null")
            // Any Number subclass converts directly; for example, the Long 3 gives 3.0f.
            if (o is Number) return o.toFloat()
            // String.toFloat throws NumberFormatException for text such as "abc", and the public
            // callers catch it.
            if (o is String) return o.toFloat()
            throw NumberFormatException("Raw object can't be converted to float: $o")
        }

        @JvmStatic
        @Throws(NumberFormatException::class)
        private fun parseLong(o: Any?): Long {
            if (o == null) throw NumberFormatException("Object to parse is null")
            // Number.toLong drops the fraction, so the Double 3.9 gives 3. The String "3.9"
            // instead fails in toLong and throws.
            if (o is Number) return o.toLong()
            if (o is String) return o.toLong()
            throw NumberFormatException("Raw object can't be converted to long: $o")
        }

        @JvmStatic
        fun asLongOrNull(o: Any?): Long? {
            if (o == null) return null
            try {
                return parseLong(o)
            } catch (e: NumberFormatException) {
                AppLogger.error(TAG, "Can't convert raw object to Long : $o", e)
            }
            return null
        }

        @JvmStatic
        fun asLong(o: Any?, default: Long): Long {
            if (o == null) return default
            try {
                return parseLong(o)
            } catch (e: NumberFormatException) {
                AppLogger.error(TAG, "Can't convert raw object to long : $o; use default value: $default", e)
            }
            return default
        }

        @JvmStatic
        fun asIntOrNull(o: Any?): Int? {
            if (o == null) return null
            try {
                // toInt keeps only the low 32 bits of the Long, so 4294967297 becomes 1 instead of
                // failing.
                return parseLong(o).toInt()
            } catch (e: NumberFormatException) {
                AppLogger.error(TAG, "Can't convert raw object to Integer : $o", e)
            }
            return null
        }

        @JvmStatic
        fun asInt(o: Any?, default: Int): Int {
            if (o == null) return default
            try {
                // This truncates the same way as asIntOrNull; only a NumberFormatException leads
                // to default.
                return parseLong(o).toInt()
            } catch (e: NumberFormatException) {
                AppLogger.error(TAG, "Can't convert raw object to int : $o; use default value: $default", e)
            }
            return default
        }

        /**
         * @return String or empty string
         */
        @JvmStatic
        fun asString(o: Any?): String {
            // null becomes the empty string; any other value uses its own toString, so 12.0 gives
            // "12.0".
            return o?.let { o.toString() } ?: ("")
        }


        /**
         * Can return List, wrapped value or empty list
         */
        @JvmStatic
        fun <T> asList(o: Any?): List<T> {
            if (o == null) return listOf()
            if (o is List<*>) {
                // Because of type erasure the cast is unchecked, so element types are not verified
                // here. A wrong T surfaces only when an element is used.
                return o as List<T>
            } else {
                // A single value that is not a List is wrapped in a one-element list.
                return listOf(o) as List<T>
            }
        }

        /**
         * From List return first element, else return itself
         */
        @JvmStatic
        fun <T> asFirst(o: Any?): T? {
            if (o is List<*>) {
                // Only the first element is returned, and the remaining elements are ignored.
                return o[0] as T
            } else {
                // Values that are not a List, null included, pass through the unchecked cast
                // unchanged.
                return o as T
            }
        }

        /**
         * Can return Map or null
         */
        @JvmStatic
        fun <K, V> asMap(o: Any?, fail: FAIL): Map<K, V>? {
            if (o == null) return null
            try {
                // Because of erasure this only checks that o is a Map. A non-Map such as a String
                // throws ClassCastException and yields null.
                return o as Map<K, V>
            } catch (e: ClassCastException) {
                if (fail == FAIL.LOG) AppLogger.error(TAG, "Can't convert raw object to Map : $o", e)
            }
            return null
        }

        /**
         * Can return Map or empty map
         */
        @JvmStatic
        fun <K, V> asMapOrEmpty(o: Any?): Map<K, V> {
            // Uses FAIL.LOG, so a non-Map input is logged before it becomes an empty map; null
            // gives an empty map without logging.
            val map = asMap<K, V>(o, FAIL.LOG)
            return map ?: mapOf<K, V>()
        }
    }

    fun build(): NavOptions {
        // These flags are copied on each call, so changing them between calls affects the next
        // result.
        options.setLaunchSingleTop(launchSingleTop)
        options.setRestoreState(restoreState)
        // Always non-inclusive; no property here can change it. A route takes priority over
        // popUpToId, so only one pop target is set.
        popUpToRoute?.let {
            options.setPopUpTo(it, false, saveState)
        } ?: let {
            // With the default values popUpToRoute is null, so this branch runs with popUpToId -1.
            options.setPopUpTo(popUpToId, false, saveState)
        }
        return options.build()
    }
}
