/*
 * Groups nested interfaces with static helpers around LoaderInstance: read makes a new loader and
 * calls load right away with null as the last argument, while createHeight returns a loader that
 * has not been loaded, with forced set.
 */
package o

import android.content.Context

import androidx.room.RoomDatabase

import java.io.File

/**
 * The constructor is private, so only the companion functions and the nested interfaces are used.
 */
class DividerHelper private constructor() {


    interface Reader {
        fun read(metric: String)

        fun resolve(metric: String): String?

        fun transform(metric: String): String


        fun write(metric: String)


        fun names(): Array<String>
    }


    interface Callback {
        fun onResult(context: Context, metricNames: Array<String>?, directory: String, outputDir: File, mode: LoaderInstance)
    }


    companion object {


        /**
         * Each call builds its own LoaderInstance, so separate reads share no loader object.
         */
        @JvmStatic
        fun read(context: Context, metricsDirectory: String, logDirectory: String) {
            LoaderInstance().load(context, metricsDirectory, logDirectory, null)
        }


        @JvmStatic
        fun createHeight(): LoaderInstance {
            val helper = LoaderInstance()
            helper.forced = true
            return helper
        }
    }


    interface Stats {
        fun getSize(): Int
        fun getOffset(): Int
        fun getIndex(): Int
        fun getLimit(): Int
        fun getItems(): List<RoomDatabase.read>
    }
}
