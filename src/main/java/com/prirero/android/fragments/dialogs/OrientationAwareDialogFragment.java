/*
 * The display and the listener, OrientationAwareDialogFragment$1 given this fragment, are created
 * in onAttach. The listener is enabled in onResume and disabled in onPause, so rotations reach
 * onRotation only while the dialog is resumed.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that follows the device's rotation while it is shown: its orientation listener hands each change, as the
 * display's rotation snapped to a quarter turn, to onRotation.
 */
public abstract class OrientationAwareDialogFragment extends DialogFragment {
    Display display;
    private OrientationAwareDialogFragment$1 orientationListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        orientationListener = new OrientationAwareDialogFragment$1(this, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without orientation detection the listener stays off and onRotation is never called.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    public void onPause() {
        // Disabled before super.onPause, and even when it was never enabled.
        orientationListener.disable();
        super.onPause();
    }

    /** The orientation in degrees, snapped to 0, 90, 180 or 270. */
    int getRotationCompensation(int degrees) {
        // Adds 45 so integer division rounds to the nearest quarter turn: 44 gives 0, 45 gives 90,
        // and 316 gives 360, which % 360 turns into 0.
        return ((degrees + 45) / 90 * 90) % 360;
    }

    /** Called with the snapped rotation (degrees) on each orientation change. */
    protected abstract void onRotation(int rotation);
}
