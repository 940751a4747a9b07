package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import o.AppLogger;

public class SystemFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment hostFragment) {

        // Hands non-prirero URIs to whatever app handles ACTION_VIEW. It requires the fragment to
        // be attached, since getActivity() is dereferenced.
        Intent intent = new Intent(Intent.ACTION_VIEW, getUri().uri);
        if (intent.resolveActivity(hostFragment.getActivity().getPackageManager()) != null) {
            // The request code is fixed, so any result arrives in the activity under this number.
            hostFragment.getActivity().startActivityForResult(intent, 27083);
        } else {
            AppLogger.warn(TAG, "No external system app registered for URL: " + getUri().uri);
        }
    }
}
