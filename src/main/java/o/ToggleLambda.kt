package o

import kotlin.Unit
import kotlin.jvm.internal.Lambda

// Invokes the toggle callback with the inverted checked state
class ToggleLambda(private val onToggle: Function1<Boolean, Unit>, private val item: SettingsRow.CheckableRow) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Sends the opposite of the item's current checked value; the item itself is not changed
        // here.
        onToggle.invoke(!item.isChecked)
    }
}
