package com.prirero.android.dialogs;

import o.AlertBuilder;
import o.AnnotationEditText;
import o.Translations;
import o.Translator;

public class EditAnnotationDialog extends NewAnnotationDialog {
    private EditAnnotationListener editAnnotationDialogListener;

    public void setEditAnnotationListener(EditAnnotationListener l) {
        this.editAnnotationDialogListener = l;
    }

    @Override
    protected AlertBuilder getDialogBuilder(final AnnotationEditText editText) {
        Translator translator = Translations.getTranslator();
        AlertBuilder dialog = super.getDialogBuilder(editText);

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
