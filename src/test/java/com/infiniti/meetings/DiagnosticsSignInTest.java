/*
 * Opens the diagnostics sign-in through the root layout's gesture handling and checks both
 * outcomes of entering a password. openSignIn sends three two-finger lifts straight to the
 * layout's onInterceptTouchEvent and finds the dialog fragment by its tag; enter types into the
 * dialog's first EditText and presses its positive button. The sign-in state lives in the
 * DiagnosticSession object, shared by every test in the class loader, so it is cleared before each
 * test.
 */
package com.infiniti.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.infiniti.meetings.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import common.DiagnosticGestureLayout;
import common.DiagnosticSession;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsSignInTest {

    /** Three two-finger taps on the app's root open the sign-in dialog. */
    private static AlertDialog openSignIn(Activity activity) {
        DiagnosticGestureLayout root = activity.findViewById(R.id.activity_container);
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // Idling before each check runs whatever the previous lift posted, so a dialog that opened
        // too early would be found.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            assertNull(fragments.findFragmentByTag("diagnostic_sign_in_dialog")); // not before the third tap
            // Every lift must be intercepted, which keeps the gesture from the views below.
            assertTrue(root.onInterceptTouchEvent(twoFingerLift()));
        }
        // Idling after the third lift lets the fragment transaction commit before the lookup.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag("diagnostic_sign_in_dialog");
        assertNotNull(dialog);
        return (AlertDialog) dialog.getDialog();
    }

    private static MotionEvent twoFingerLift() {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 50 * i;
            coords[i].y = 100;
        }
        // Two pointers at (100, 100) and (150, 100); ACTION_POINTER_UP with no index bits lifts
        // pointer 0. The 1, 1 are the x and y precision; meta, button, device, edge, source and
        // flags are 0.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void enter(AlertDialog dialog, String password) {
        editText(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first in child order; returns the first EditText found, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Before
    public void signedOut() {
        // Cleared before each test so one test's sign-in cannot carry into the other.
        DiagnosticSession.INSTANCE.setSignedIn(false);
    }

    @Test
    public void rightPasswordOpensDiagnostics() throws Exception {
        Activity activity = AppRunner.launch(null);
        enter(openSignIn(activity), "<diagnostic-password-2>");

        // The accepted password must start the diagnostics activity, named by class, and mark the
        // session signed in.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.DiagnosticsActivity", started.getComponent().getClassName());
        assertTrue(DiagnosticSession.INSTANCE.isSignedIn());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity activity = AppRunner.launch(null);
        // Differs from the accepted password only in the case of one letter, so the check is
        // case-sensitive: nothing starts and the session stays signed out.
        enter(openSignIn(activity), "<Diagnostic-password-2>");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(DiagnosticSession.INSTANCE.isSignedIn());
    }
}
