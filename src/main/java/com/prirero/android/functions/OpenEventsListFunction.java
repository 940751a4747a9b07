/*
 * Opens the event list screen and hands it this function's parameters, when any are set, as a
 * serialized argument under the key "params".
 */
package com.prirero.android.functions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import androidx.navigation.NavDirections;

public class OpenEventsListFunction extends PrireRoFunction {

    @Override
    public void execute(@NonNull Fragment container) {
        final NavDirections directions = EventListFragment.newInstance();
        if (getParameters() != null) {
            // The parameters are copied into a new LinkedHashMap, which is Serializable and keeps
            // the order of entries; changes made to the stored copy do not affect this function's
            // own map.
            directions.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
        }

        NavController controller = NavHostFragment.findNavController(container);
        controller.navigate(directions);
    }
}
