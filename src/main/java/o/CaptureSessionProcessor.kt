/*
 * Holds an opened capture session together with a frozen copy of its processor surfaces, plus two
 * static helpers. sessionConfig and closed are volatile, so a write on one thread is seen by
 * readers on others. awaitFrame waits for the next frame from the context's frame clock and wraps
 * the wait in an AnimationPolicy operation when the context has one. hasActivity reports whether
 * ForegroundActivity resolves through the package manager.
 */
package o

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig
import androidx.core.util.Preconditions
import java.util.ArrayList
import java.util.Collections
import kotlin.coroutines.coroutineContext

class CaptureSessionProcessor : CaptureRequestHandler {

    @Volatile
    @JvmField
    var sessionConfig: SessionConfig? = null

    @Volatile
    @JvmField
    var closed: Boolean = false

    private var session: CaptureSession? = null

    private var items: List<ProcessorSurface>? = null

    constructor(captureSession: CaptureSession, list: List<ProcessorSurface>) {
        // Construction throws IllegalArgumentException unless the session's IconCompatParcelizer
        // state is OPENED, and the message includes the current state.
        Preconditions.checkArgument(captureSession.IconCompatParcelizer == CaptureSession.State.OPENED, "CaptureSession state must be OPENED. Current state:" + captureSession.IconCompatParcelizer)
        this.session = captureSession
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // reach items.
        this.items = Collections.unmodifiableList(ArrayList(list))
    }

    /**
     * This constructor leaves session and items null.
     */
    internal constructor()

    companion object {
        @JvmStatic
        suspend fun <R> awaitFrame(onFrame: (Long) -> R): R {
            val policy = coroutineContext[AnimationPolicy.Key]
            if (policy == null) {
                return ComposeSupport.frameClock(coroutineContext).nextFrame(onFrame)
            }
            return policy.runOperation {
                ComposeSupport.frameClock(coroutineContext).nextFrame(onFrame)
            }
        }

        @java.lang.Deprecated
        @JvmStatic
        fun hasActivity(context: Context): Boolean {
            // Below API 16 the method returns false without querying the package manager.
            if (Build.VERSION.SDK_INT < 16) {
                return false
            }
            val intent = Intent(context, ForegroundActivity::class.java)
            intent.addFlags(268435456)
            intent.addFlags(131072)
            // When no activity matches, the reporter is notified and then released before false is
            // returned.
            if (context.packageManager.queryIntentActivities(intent, 0).size == 0) {
                MissingActivityReporter.onItemReceived()
                MissingActivityReporter.release()
                return false
            }
            return true
        }
    }
}
