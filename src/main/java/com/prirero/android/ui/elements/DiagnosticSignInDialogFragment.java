/*
 * Shows a non-cancelable prompt with a single text field. When OK is pressed, it checks the
 * entered text against a fixed list of passwords and calls the listener on a match. The title and
 * message come from Localizer translations. The listener is handed over only through newInstance
 * and kept in a field.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import o.Localizer;
import o.Translations;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    /**
     * Called with the fragment's context after OK is pressed with text found in passwords.
     */
    public interface PasswordListener {
        void onPasswordMatched(final Context context);
    }

    private String mEnteredPassword;

    /**
     * Compared through List.contains, so a match needs an exactly equal, case-sensitive string.
     */
    private List<String> passwords = Arrays.asList(
            "<diagnostic-password-1>",
            "<diagnostic-password-2>",
            "<diagnostic-password-3>"
    );

    /**
     * Not saved in the arguments bundle, so a fragment re-created by the framework has a null
     * listener and a correct password then triggers nothing.
     */
    private PasswordListener mListener;

    public static DiagnosticSignInDialogFragment newInstance(PasswordListener listener) {
        DiagnosticSignInDialogFragment frag = new DiagnosticSignInDialogFragment();
        frag.setMatchedPasswordListener(listener);
        return frag;
    }

    private void setMatchedPasswordListener(final PasswordListener listener) {
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        final Translations translates = Localizer.getTranslations();
        // Back presses and taps outside no longer close it, so only the two buttons dismiss the
        // dialog.
        setCancelable(false);

        // Inflated with no parent, so the layout's root view must itself be an EditText or this
        // cast throws.
        final EditText psw = (EditText) inflater.inflate(R.layout.diagnostic_ds_override, null);

        // Alias for the fragment so the anonymous click listeners can reach its private fields.
        final DiagnosticSignInDialogFragment dialog = DiagnosticSignInDialogFragment.this;
        builder.setView(psw)
                .setTitle(translates.getString("diagnostic.validation.alert.title"))
                .setMessage(translates.getString("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface,
                                        final int whichButton) {
                        dialog.mEnteredPassword = psw.getText().toString();
                        // Both conditions must hold; a wrong password or a missing listener closes
                        // the dialog without any callback.
                        if (dialog.passwords.contains(dialog.mEnteredPassword) && dialog.mListener != null) {
                            dialog.mListener.onPasswordMatched(dialog.getContext());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int whichButton) {
                    }
                });
        return builder.create();
    }
}
