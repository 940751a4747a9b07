/*
 * Function object that answers true for any ModalBottomSheetValue, ignoring its argument.
 */
package o

import androidx.compose.material.ModalBottomSheetValue

object ScrollableAlwaysConfirm : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return true
    }
}
