/*
 * Forwards orientation sensor readings to the owning dialog fragment, first adding the display's
 * current rotation so the fragment gets the reading offset by how the screen is turned.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;

import android.view.OrientationEventListener;

/**
 * OrientationEventListener that calls {@link OrientationAwareDialogFragment#onRotation(int)}
 */
final class OrientationAwareDialogFragment$1 extends OrientationEventListener {
    private OrientationAwareDialogFragment fragment;

    OrientationAwareDialogFragment$1(final OrientationAwareDialogFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onOrientationChanged(final int n) {
        int n2 = n;
        // Rotation values 1, 2 and 3 are the Surface quarter-turn constants, so 90, 180 or 270
        // degrees is added, and 0 leaves the reading as it is. The sum is not wrapped: a reading
        // of 300 at rotation 3 is passed on as 570.
        switch (this.fragment.display.getRotation()) {
            case 1: {
                n2 = n + 90;
                break;
            }
            case 2: {
                n2 = n + 180;
                break;
            }
            case 3: {
                n2 = n + 270;
                break;
            }
        }
        this.fragment.onRotation(this.fragment.getRotationCompensation(n2));
    }
}
