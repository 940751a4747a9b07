/*
 * Tells the user that the internet connection is missing and offers buttons that open the system
 * Wi-Fi or mobile data settings. Each settings button is added only when the device has an
 * activity that can handle its intent. The cancel button cancels the dialog, which leads to
 * onCancel and from there to the optional CancelListener. Both settings buttons start their
 * activity for a result with the same request code.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.infiniti.meetings.R;

import androidx.appcompat.app.AlertDialog;
import o.Translations;
import o.Localizer;
import o.ServiceLocator;

public class NoInternetDialog extends DialogFragment {
    private NoInternetDialog.CancelListener noInternetDialogListener;

    public NoInternetDialog() {
    }

    public void setNoInternetDialogListener(NoInternetDialog.CancelListener l) {
        this.noInternetDialogListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Localizer translator = ServiceLocator.localizer();
        AlertDialog.Builder dialog = (new AlertDialog.Builder(this.getActivity())).setTitle(translator.translate("instantiation.internet_connection_missed"))
                .setMessage(translator.translate("instantiation.turn_on_internet_connection"))
                .setNeutralButton(translator.translate("general.cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // cancel() is used rather than dismiss() so that onCancel runs and the
                        // listener is notified.
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.alert);
        Intent turnOnWirelessNetworks = new Intent("android.settings.WIFI_SETTINGS");
        // resolveActivity returns null when nothing handles the intent; leaving the button out
        // then avoids an ActivityNotFoundException on tap.
        if (turnOnWirelessNetworks.resolveActivity(this.getActivity().getPackageManager()) != null) {
            dialog.setPositiveButton(translator.translate("instantiation.turn_on_wifi"), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Request code 27083 is shared with the mobile data launch, so a result
                    // handler can't tell the two apart by code.
                    NoInternetDialog.this.startActivityForResult(turnOnWirelessNetworks, 27083);
                }
            });
        }

        Intent turnOnCellularNetworking = new Intent("android.settings.DATA_ROAMING_SETTINGS");
        // If the data roaming action has no handler, the intent is pointed at an explicit phone
        // settings component, and the next check decides whether that fallback exists.
        if (turnOnCellularNetworking.resolveActivity(this.getActivity().getPackageManager()) == null) {
            turnOnCellularNetworking.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
        }

        if (turnOnCellularNetworking.resolveActivity(this.getActivity().getPackageManager()) != null) {
            dialog.setNegativeButton(translator.translate("instantiation.turn_on_networking_internet"), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    NoInternetDialog.this.startActivityForResult(turnOnCellularNetworking, 27083);
                }
            });
        }

        return dialog.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The listener is optional; when it is null, cancelling just closes the dialog.
        if (this.noInternetDialogListener != null) {
            this.noInternetDialogListener.onCancelled();
        }

    }

    @Override
    public void onDestroyView() {
        // For a retained fragment this keeps teardown on a configuration change from counting as a
        // dismissal.
        if (this.getDialog() != null && this.getRetainInstance()) {
            this.getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    public interface CancelListener {
        void onCancelled();
    }
}
