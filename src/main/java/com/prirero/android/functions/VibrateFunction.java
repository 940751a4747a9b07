/*
 * Vibrates the device for one second through the system Vibrator service, ignoring the host
 * fragment and the URI.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import o.AppLogger;
import app.PrireRoApplication;

class VibrateFunction extends PrireRoFunction {

    protected static final String TAG = "VibrateFunction";

    @Override
    public void execute(Fragment hostFragment) {

        try {
            Vibrator vibrator = (Vibrator) PrireRoApplication.instance.getSystemService(Context.VIBRATOR_SERVICE);
            // Any failure, including a missing service, is logged as a warning rather than thrown.
            vibrator.vibrate(1000);
        } catch (Exception e) {
            AppLogger.warn(TAG, "Unable to perform action!", e);
        }

    }
}
