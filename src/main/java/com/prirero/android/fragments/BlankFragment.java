/*
 * Shows an empty FrameLayout, built fresh from the inflater's context on each onCreateView. It
 * skips inflateFragmentView, so the inherited toolbar stays null.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlankFragment extends CoreFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
