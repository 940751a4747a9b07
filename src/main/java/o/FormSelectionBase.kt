/*
 * Configuration base class that also writes a list of selected indexes into a form control's
 * native state, skipping the write when nothing changed.
 */
package o

import com.pspdfkit.internal.ik

abstract class FormSelectionBase internal constructor(crashConfig: CrashConfig, verbosity: Verbosity)
    :
        ConfigBase(crashConfig, verbosity)
{
    override fun rumConfig(): RumConfig = crashConfig()

    fun applySelection(selectedIndexes: List<Int>) {
        ik.a(selectedIndexes, "selectedIndexes")
        val oldSelection = formElement.formField.nativeFormControl.selectedIndexes
        // Kotlin list equality compares element by element, so an unchanged selection is never
        // written back.
        if (selectedIndexes == oldSelection) {
            return
        } else if (selectedIndexes is ArrayList<Int>){
            formElement.formField.nativeFormControl.selectedIndexes = selectedIndexes
        } else {
            formElement.formField.nativeFormControl.selectedIndexes = ArrayList(selectedIndexes)
        }
    }

    /**
     * rumConfig in this class routes through here, so an override of crashConfig must not call
     * rumConfig() or the two recurse.
     */
    open fun crashConfig() = super.rumConfig() as CrashConfig

}
