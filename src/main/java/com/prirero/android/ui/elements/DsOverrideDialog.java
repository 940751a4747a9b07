/*
 * Shows a non-cancelable dialog titled DS Override whose text field is prefilled with the last
 * used custom address. The address travels in the arguments bundle, so it survives re-creation by
 * the framework, while the listener is kept only in a field. Both buttons close the dialog, and
 * the listener interface declares no methods.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import androidx.appcompat.app.AlertDialog;

public class DsOverrideDialog extends DialogFragment {

    /**
     * Arguments key shared by newInstance and onCreateDialog.
     */
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";

    private DsOverrideListener mListener;
    /**
     * Kept as a field so the OK handler reads the text as it stands at click time.
     */
    private EditText mAddress;

    public interface DsOverrideListener {
    }

    public static DsOverrideDialog newInstance(String lastUsedUrl, DsOverrideListener listener) {
        DsOverrideDialog frag = new DsOverrideDialog();
        frag.setDsOverrideDialog(listener);
        Bundle args = new Bundle();
        args.putString(LAST_USED_CUSTOM_DS_URL, lastUsedUrl);
        frag.setArguments(args);
        return frag;
    }

    private void setDsOverrideDialog(final DsOverrideListener listener) {
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Needs the arguments set by newInstance; a fragment created another way has null
        // arguments, and this call then throws.
        final String lastUsedUrl = getArguments().getString(LAST_USED_CUSTOM_DS_URL);

        // Get the layout inflater
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Turns off back-press and outside-tap dismissal, leaving only the buttons to close the
        // dialog.
        setCancelable(false);

        mAddress = (EditText) inflater.inflate(R.layout.ds_override_dialog, null);
        // A null URL leaves the field empty, since TextView treats null text as empty.
        mAddress.setText(lastUsedUrl);

        final DsOverrideDialog dialog = DsOverrideDialog.this;
        builder.setView(mAddress)
                .setTitle("DS Override")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int whichButton) {
                        final DsOverrideListener mListener = dialog.mListener;
                        final CharSequence address = dialog.mAddress.getText();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int whichButton) {
                        final DsOverrideListener mListener = dialog.mListener;
                    }
                });
        return builder.create();
    }

}
