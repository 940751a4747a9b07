/*
 * Shows the loading layout with a cancel button that acts as the activity's back press, and drops
 * its binding when the view goes.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.databinding.FragmentLoadingBinding;

public class LoadingFragment extends CoreFragment {
    private FragmentLoadingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoadingBinding.inflate(inflater, container, false);
        // Cancel goes through the activity's onBackPressed, so back callbacks registered on its
        // dispatcher handle it too.
        binding.cancelButton.setOnClickListener(v -> requireActivity().onBackPressed());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not held while the fragment lives on.
        binding = null;
    }
}
