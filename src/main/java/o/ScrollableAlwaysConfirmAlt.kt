/*
 * Like ScrollableAlwaysConfirm, it returns true for every ModalBottomSheetValue it is given.
 */
package o

import androidx.compose.material.ModalBottomSheetValue

object ScrollableAlwaysConfirmAlt : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return true
    }
}
