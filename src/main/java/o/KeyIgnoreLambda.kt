/*
 * Single shared DiagnosticsKey callback that ignores the key it is given and does nothing, for
 * places where a handler is required.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// No-op key handler
object KeyIgnoreLambda : Lambda<Unit>(1), Function1<DiagnosticsKey, Unit> {
    override fun invoke(p1: DiagnosticsKey) { /* no-op */ }
}
