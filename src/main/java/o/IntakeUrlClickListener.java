/*
 * Dialog click listener that ignores which button was pressed and forwards the dialog to
 * IntakeUrlDialogs.handleDialogClick.
 */
package o;

import android.content.DialogInterface;

public final class IntakeUrlClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        IntakeUrlDialogs.handleDialogClick(dialogInterface);
    }
}
