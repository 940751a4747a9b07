/*
 * Hosts a text editor for an annotation inside a dialog fragment. onCreateDialog reads the title,
 * hint and initial text from the fragment arguments, builds the editor and hands it to
 * getDialogBuilder, which subclasses override to change the buttons. The builder wraps the editor
 * in a full-size scroll view and adds translated ok and cancel buttons. The text watcher and both
 * buttons consult the listener set through setNewAnnotationListener, which may be null. The
 * arguments bundle must be set before the dialog is created.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import o.AnnotationEditText;
import o.ServiceLocator;

public class NewAnnotationDialog extends DialogFragment {
    /**
     * These are the argument keys read in onCreateDialog; callers put the title, hint and initial
     * text under them in the fragment's arguments bundle.
     */
    public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
    public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";
    private AnnotationListener annotationDialogListener;
    private String annotationTitleArg;
    private String annotationHintArg;
    private String annotationTextArg;

    public NewAnnotationDialog() {
    }

    public void setNewAnnotationListener(AnnotationListener l) {
        this.annotationDialogListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment must have an arguments bundle before it is shown. A key that is absent
        // yields null for that field.
        annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
        annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
        annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);
        AnnotationEditText editText = new AnnotationEditText(getActivity(), null);
        editText.setHint(annotationHintArg);
        editText.setText(annotationTextArg);
        // getDialogBuilder reads the title from the field assigned above, so the three fields must
        // be set before this call.
        return getDialogBuilder(editText).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    protected AlertDialog.Builder getDialogBuilder(final AnnotationEditText editText) {
        ScrollView scrollView = new ScrollView(this.getActivity());
        // -1 is MATCH_PARENT for width and height, so the scroll view fills the dialog's content
        // area and lets long text scroll.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        scrollView.addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is re-read on every text change, so setting or replacing it after
                // the dialog is built still takes effect.
                if (NewAnnotationDialog.this.annotationDialogListener != null) {
                    AnnotationListener listener = NewAnnotationDialog.this.annotationDialogListener;
                }
            }
        });
        return (new AlertDialog.Builder(this.getActivity())).setTitle(this.annotationTitleArg)
                .setView(scrollView).setPositiveButton(ServiceLocator.localizer().translate("general.ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (NewAnnotationDialog.this.annotationDialogListener != null) {
                            AnnotationListener listener = NewAnnotationDialog.this.annotationDialogListener;
                            editText.getText();
                        }
                    }
                }).setNegativeButton(ServiceLocator.localizer().translate("general.cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (NewAnnotationDialog.this.annotationDialogListener != null) {
                            AnnotationListener listener = NewAnnotationDialog.this.annotationDialogListener;
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops view teardown, such as on a
        // configuration change, from being delivered as a dismissal that would close the dialog.
        if (this.getDialog() != null && this.getRetainInstance()) {
            this.getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    public interface AnnotationListener {
    }
}
