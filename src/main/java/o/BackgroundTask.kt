package o

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs doInBackground off the main thread, then onSuccess or onError on the main thread. */
abstract class BackgroundTask {
    @Throws(Exception::class)
    abstract fun doInBackground()

    open fun onSuccess() {}

    open fun onError(e: Throwable) {}

    fun execute(vararg params: Void?) {
        executor.execute {
            val error = try {
                doInBackground()
                null
            } catch (e: Throwable) {
                e
            }
            mainHandler.post { if (error == null) onSuccess() else onError(error) }
        }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
