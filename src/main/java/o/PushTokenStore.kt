/*
 * Groups four preference files used for push-token bookkeeping. storeKey records an event's eid in
 * the retry file under a key built from eid, pid and device id. put records a topic's token in the
 * delete-failed file, and allEntries reads that same file back. A nested
 * SupportSQLiteOpenHelper.Factory wraps the helper built by a delegate factory in Room's
 * SQLiteCopyOpenHelper.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package o

import android.content.SharedPreferences
import androidx.room.SQLiteCopyOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.prirero.android.domain.data.model.PrireRoEvent
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

class PushTokenStore {
    @JvmField
    val pushPrefs: SharedPreferences = AppContextHolder.preferences("push_token_preferences")
    @JvmField
    val retryPrefs: SharedPreferences = AppContextHolder.preferences("push_token_retry_preferences")
    @JvmField
    val deletePrefs: SharedPreferences = AppContextHolder.preferences("push_token_delete_failed_preferences")
    @JvmField
    var appVersionPrefs: SharedPreferences = AppContextHolder.preferences("app_version_preferences")

    fun storeKey(event: PrireRoEvent) {
        val key = keyFor(event)
        // apply() writes asynchronously, and storing the same event on the same device again
        // overwrites the earlier value.
        retryPrefs.edit().putString(key, event.eid).apply()
    }

    fun put(topic: String, token: String) {
        deletePrefs.edit().putString(topic, token).apply()
    }

    fun allEntries(): Map<String, *>? {
        // Returns null instead of throwing when reading the preferences fails, so callers must
        // handle null as well as an empty map.
        var result: Map<String, *>? = null
        try {
            result = deletePrefs.all
        } catch (e: Exception) { }
        return result
    }

    /**
     * Creates a [SQLiteCopyOpenHelper] wrapped around the helper that [delegate] creates.
     */
    class CopyOpenHelperFactory(
        private val assetPath: String?,
        private val file: File?,
        private val inputStreamCallable: Callable<InputStream>?,
        private val delegate: SupportSQLiteOpenHelper.Factory
    ) : SupportSQLiteOpenHelper.Factory {

        override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
            val context = configuration.context
            val path = assetPath
            val sourceFile = file
            val callable = inputStreamCallable
            // The copy helper takes its schema version from the configuration's callback, and the
            // delegate builds the wrapped helper from the same configuration.
            val version = configuration.callback.version
            val factory = delegate
            return SQLiteCopyOpenHelper(context, path, sourceFile, callable, version, factory.create(configuration))
        }
    }

    companion object {
        @JvmStatic
        fun keyFor(event: PrireRoEvent): String = event.eid + event.pid + deviceId()
    }
}
