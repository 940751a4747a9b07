/*
 * Navigates from the launched activity's starting screen to the enum destination with a parsed nav
 * doc, checks that each element's title is shown, then presses back. The final check expects back
 * to pop exactly one entry and return to SplashFragment, so the splash must still be the current
 * screen when the test navigates.
 */
package com.prirero.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A nav doc handed to its destination, as a row of a menu hands it on, opens its screen; back returns. */
@RunWith(RobolectricTestRunner.class)
public class EnumNavTest {
    @Test
    public void enumNavShowsItsRows() throws Exception {
        Activity activity = AppRunner.launch(null);
        NavDoc doc = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"_id\":\"menu\",\"navtype\":\"enum_nav\",\"title\":\"Menu\",\"el\":[{\"_id\":\"a\",\"title\":\"Speakers\",\"navtype\":\"list_nav\"},{\"_id\":\"b\",\"title\":\"Venue\"}]}",
                NavDoc.class);
        Bundle args = new Bundle();
        // The doc is passed as a Serializable under ARG_NAV_DOC; the element without a navtype,
        // Venue, is still expected to get a row.
        args.putSerializable(NavFragment.ARG_NAV_DOC, doc);
        NavHostFragment.findNavController(AppRunner.currentScreen(activity)).navigate(R.id.to_fragment_enum, args);
        // Navigation commits its fragment transaction on the main looper, so the looper is idled
        // before the screen is inspected.
        ShadowLooper.idleMainLooper();

        assertEquals(EnumNavFragment.class, AppRunner.currentScreen(activity).getClass());
        assertTrue(AppRunner.visibleTexts(activity).containsAll(java.util.Arrays.asList("Speakers", "Venue")));

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(SplashFragment.class, AppRunner.currentScreen(activity).getClass());
    }
}
