/*
 * Pops back to the graph's start destination and keeps it. If that destination is not on the back
 * stack, popBackStack returns false and nothing changes.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** Goes back to the start of the navigation graph, dropping every nav opened since. */
public class ResetNavigationFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment hostFragment) {
        NavController controller = NavHostFragment.findNavController(hostFragment);
        controller.popBackStack(controller.getGraph().getStartDestinationId(), false);
    }
}
