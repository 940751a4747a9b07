/*
 * Toggles a CheckableRow's checked state each time the attached view is clicked.
 */
package repackaged;

import android.view.View;

public final class CheckableRowClickListener implements View.OnClickListener {
    private CheckableRow row;

    public CheckableRowClickListener(CheckableRow row) {
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        // Reads the checkbox's current state and passes its inverse, so each click flips it once.
        this.row.setChecked(!this.row.checkBox.isChecked(), true);
    }
}
