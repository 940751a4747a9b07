package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.Unit
import kotlin.jvm.internal.Lambda

// Invokes the callback with the item's key
class ClickLambda(private val onClick: Function1<DiagnosticsKey, Unit>, private val item: SettingsRow.ClickableRow) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Passes the item's own key, so each row reports its own selection.
        onClick.invoke(item.key)
    }
}
