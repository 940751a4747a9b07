/*
 * Opens the app with a function deep link whose JSON argument sets show to true, and checks that
 * the activity's loading indicator becomes visible.
 */
package com.infiniti.meetings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A deep link of the app's scheme (a card action's link, shared.DeepLinkHandler) runs its function when the app opens with it. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Test
    public void aFunctionLinkRunsItsFunction() throws Exception {
        Activity activity = AppRunner.launch("prirero://showloadingindicator?{\"show\":true}");

        // launch has already idled the main looper, so the function has run by now.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_indicator).getVisibility());
    }
}
