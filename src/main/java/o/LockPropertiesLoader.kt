/*
 * Reads the app_lock.json asset and parses it into LockProperties with the shared object mapper in
 * doInBackground, keeping the result in a field until onSuccess hands it to the callback. On
 * failure, onError only logs the throwable, so the callback receives nothing.
 */
package o

import com.prirero.android.lock.data.LockProperties
import com.prirero.android.utils.ObjectMapperFactory
import repackaged.VoidAsyncTask

/**
 * LockPropertiesLoader is a [VoidAsyncTask] that loads LockProperties
 * from the app_lock.json asset in the background.
 */
internal class LockPropertiesLoader internal constructor(private var callback: DataSource.Callback<LockProperties>) : VoidAsyncTask() {
    private var lockProperties: LockProperties? = null

    @Throws(Exception::class)
    override fun doInBackground() {

        val inputStream = AppContextHolder.context.assets.open("app_lock.json")
        val objectMapper = ObjectMapperFactory.getObjectMapper()

        lockProperties = objectMapper.readValue(inputStream, LockProperties::class.java)
    }

    override fun onSuccess() {
        callback.onSuccess(lockProperties)
    }

    override fun onError(e: Throwable) {
        AppLogger.error(e)
    }
}
