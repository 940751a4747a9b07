/*
 * Extends the annotation dialog and keeps the parent's title and scrolling editor. It replaces the
 * parent's ok and cancel buttons and adds a delete button. Cancel and delete have empty handlers.
 * Ok reads the edited text only when an edit listener has been set.
 */
package com.prirero.android.dialogs;

import androidx.appcompat.app.AlertDialog;
import o.AnnotationEditText;
import o.Translations;
import o.Localizer;
import o.ServiceLocator;

public class EditAnnotationDialog extends NewAnnotationDialog {
    private EditAnnotationListener editAnnotationDialogListener;

    /**
     * The stored reference is checked only by the ok button. It may stay null, in which case ok
     * just closes the dialog.
     */
    public void setEditAnnotationListener(EditAnnotationListener l) {
        this.editAnnotationDialogListener = l;
    }

    @Override
    protected AlertDialog.Builder getDialogBuilder(final AnnotationEditText editText) {
        Localizer translator = ServiceLocator.localizer();
        // The parent builder already holds the editor view and its own ok and cancel buttons, and
        // the calls below override those buttons.
        AlertDialog.Builder dialog = super.getDialogBuilder(editText);

        dialog.setNegativeButton(translator.translate("general.cancel"), (dialog1, which) -> {});

        dialog.setNeutralButton(translator.translate("general.delete"), (dialog12, which) -> {});

        dialog.setPositiveButton(translator.translate("general.ok"), (dialog13, which) -> {
            if (editAnnotationDialogListener != null) {
                editText.getText();
            }
        });

        return dialog;
    }

    public interface EditAnnotationListener {
    }
}
