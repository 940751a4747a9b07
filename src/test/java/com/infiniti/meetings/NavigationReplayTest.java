/*
 * Checks both paths by which navigation directions handed over as extras reach the main activity:
 * as extras of the starting intent, and as a new intent delivered to an activity already running.
 */
package com.infiniti.meetings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.LoadingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A function that runs while the screen is in the background hands its navigation to the activity as extras. */
@RunWith(RobolectricTestRunner.class)
public class NavigationReplayTest {
    @Test
    public void startingWithDirectionsShowsTheirDestination() throws Exception {
        // The intent URI carries the action id as the int extra NAV_DIRECTIONS_ID; launch routes
        // it to the launcher activity.
        Activity activity = AppRunner.launch("intent:#Intent;i.NAV_DIRECTIONS_ID=" + R.id.to_fragment_loading + ";end");

        assertEquals(LoadingFragment.class, AppRunner.currentScreen(activity).getClass());
    }

    @Test
    public void directionsReachingTheRunningActivityAreReplayed() throws Exception {
        // Built without launch, so only the backend URL is set up; the activity comes straight
        // from Robolectric.
        AppRunner.backend();
        ActivityController<PrireRoActivity> controller = Robolectric.buildActivity(PrireRoActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // REORDER_TO_FRONT addresses the running activity; an empty bundle serves as the
        // directions' arguments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrireRoActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_loading)
                .putExtra("NAV_DIRECTIONS_BUNDLE", new android.os.Bundle());
        // newIntent delivers the intent through onNewIntent to the resumed activity; idling then
        // runs any work posted in response.
        controller.newIntent(intent);
        ShadowLooper.idleMainLooper();

        assertEquals(LoadingFragment.class, AppRunner.currentScreen(controller.get()).getClass());
    }
}
