/*
 * Pops the current destination from the fragment's navigation controller, then dispatches the "on"
 * events as Success. If popping throws, it dispatches them as Fail instead, with empty render
 * values in both cases.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.AppLogger;
import o.NavEventDispatcher;

public class CloseLastNavFunction extends PrireRoFunction {

    public static class CloseParams {

        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;

        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

    @Override
    public void execute(Fragment fragment) {

        CloseParams args = getParameters(CloseParams.class);

        List<NavEvent> navEvents = (args!=null ? args.getNavEventSpecs() : null);

        RenderValues values = new RenderValues();

        try {
            // pop current fragment
            NavHostFragment.findNavController(fragment)
                    .popBackStack();

            // popBackStack's boolean result is not checked, so Success is dispatched even when
            // there was nothing to pop.
            NavEventDispatcher.dispatch(navEvents, NavEvent.NavEventType.Success, values, fragment.getContext());
        } catch (Exception e) {
            // Sent through AppLogger.report rather than a tagged log line, and the Fail events
            // still fire afterwards.
            AppLogger.report(e, "Unable to pop backstack!");
            NavEventDispatcher.dispatch(navEvents, NavEvent.NavEventType.Fail, values, fragment.getContext());
        }
    }
}
