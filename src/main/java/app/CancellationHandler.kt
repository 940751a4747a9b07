/*
 * Acts as a completion callback: it cancels the SQLite cancellation signal only on API 16 and
 * above, then always cancels the job, whatever the cause.
 */
package app

import android.os.Build
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteCompat
import kotlinx.coroutines.Job

// Cancels the signal (on API 16+) and the job.
class CancellationHandler(
    private val signal: CancellationSignal,
    private val job: Job
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        if (Build.VERSION.SDK_INT >= 16) {
            SupportSQLiteCompat.Api16Impl.cancel(signal)
        }
        job.cancel()
    }
}
