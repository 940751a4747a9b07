/*
 * Launches the app as a launcher would and checks that the real Application and main activity are
 * used and that the splash screen is the first destination and is on screen.
 */
package com.infiniti.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.PrireRoApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsOnItsFirstScreen() throws Exception {
        Activity activity = AppRunner.launch(null);

        assertTrue(RuntimeEnvironment.getApplication() instanceof PrireRoApplication);
        assertTrue(activity instanceof PrireRoActivity);
        Fragment screen = AppRunner.currentScreen(activity);
        assertEquals(SplashFragment.class, screen.getClass());
        // isShown needs the fragment's view and all its ancestors visible and attached.
        assertTrue(screen.getView().isShown());
    }
}
