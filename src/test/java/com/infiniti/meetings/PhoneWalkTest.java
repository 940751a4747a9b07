/*
 * Robolectric test that launches the app with a deep link and then drives its dialogs only through
 * synthetic touches, asserting each state change after every step. withText finds a control by its
 * exact text with a depth-first search, and tap checks the control's bounds before sending a down
 * and an up event through its root view. Each tap ends by draining the main looper, so click
 * handlers and dialog dismissals have finished before the next assertion reads state.
 */
package com.infiniti.meetings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touch: the splash fills the screen; a deep link's alert is
 * closed by its button; the legal requirements dialog's box, once touched, lets its OK button close it. Each control
 * touched has a size, lies on the screen and is reached by the touch (nothing covers it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest {
    @Test
    public void theWaysInFromTheStartAreReachedByTouch() throws Exception {
        Activity activity = AppRunner.launch("prirero://alert?{\"title\":\"Welcome\",\"message\":\"Hall B opens at 10:00\"}");
        View splash = AppRunner.currentScreen(activity).requireView();
        // Equal width to the root view means the splash spans the whole window across; its height
        // only has to be non-zero.
        assertTrue(splash.getWidth() == splash.getRootView().getWidth() && splash.getHeight() > 0);

        // Robolectric returns the most recently shown dialog, so this relies on the deep-link
        // alert being the last one opened.
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(withText(alert.getWindow().getDecorView(), "Dismiss"));
        assertFalse(alert.isShowing());

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                .putExtra("target", "prirero://showlegalrequirements?{\"legal_requirements\":[{\"id\":\"tos\",\"label\":\"I accept the terms\"}]}"));
        // Draining the looper lets the receiver run and the dialog fragment transaction commit
        // before the tag lookup below.
        ShadowLooper.idleMainLooper();
        DialogFragment policy = (DialogFragment) AppRunner.currentScreen(activity).getChildFragmentManager().findFragmentByTag("event_policy_dialog");
        // The button is taken before the box is touched so its enabled state can be read after
        // that touch.
        View ok = policy.requireView().findViewById(R.id.ok_button);
        tap(withText(policy.requireDialog().getWindow().getDecorView(), "I accept the terms"));
        assertTrue(ok.isEnabled());
        tap(ok);
        assertFalse(policy.isAdded());
    }

    /**
     * Pre-order depth-first search that returns the first exact, case-sensitive match, or null
     * when none exists; tap turns null into a failure.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the middle of view through its window, after checking that it has a size and lies on the screen. */
    private static void tap(View view) {
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        // At xhdpi the 360 by 740 dp screen is 720 by 1480 px, so a 200 by 48 view at (20, 100)
        // passes because 220 <= 720 and 148 <= 1480.
        assertTrue(view + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= Math.min(window.getWidth(), screen.widthPixels)
                && at[1] + view.getHeight() <= Math.min(window.getHeight(), screen.heightPixels));
        // For that same view the touch lands at (120, 124).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root view runs normal hit-testing, so any view lying on top of the
        // control would receive the touch instead.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
