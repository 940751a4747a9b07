/*
 * Navigates from the given fragment to the settings destination, using the navigation controller
 * that hosts that fragment.
 */
package com.prirero.android.functions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.infiniti.meetings.R;

public class OpenAppSettingsFunction extends PrireRoFunction {
    protected static final String TAG = "OpenAppSettingsFunction";

    @Override
    public void execute(@NonNull Fragment container) {
        NavController controller = NavHostFragment.findNavController(container);
        // No arguments, navigation options or navigator extras are passed, so the settings
        // destination opens with its defaults.
        controller.navigate(R.id.to_fragment_settigns, null, null, null);
    }
}
