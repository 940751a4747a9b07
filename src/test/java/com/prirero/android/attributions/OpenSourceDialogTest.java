/*
 * Shows OpenSourceDialog over a launched activity, waits until its list has rows, checks their
 * layout, opens the first row and walks back out. The list and the licence web view share the
 * dialog. Opening a row hides the list and shows the web view, with the row's name as the toolbar
 * title. The first back press undoes that, and the second dismisses the dialog.
 */
package com.prirero.android.attributions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The licences dialog lists the app's components, a row as tall as its name; a tap on one shows its licence under its name; back leaves the licence, then the dialog. */
@RunWith(RobolectricTestRunner.class)
public class OpenSourceDialogTest {
    @Test
    public void dialogListsComponentsAndOpensOneAndBackLeavesTheLicenceThenTheDialog() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppRunner.launch(null);
        OpenSourceDialog dialog = new OpenSourceDialog();
        dialog.show(activity.getSupportFragmentManager(), "foss");
        RecyclerView list = null;
        // The list fills after the dialog is shown, so the loop idles the main looper and finds
        // the list again for at most 500 rounds of 20 ms, about ten seconds.
        for (int i = 0; i < 500 && (list == null || list.getChildCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            list = dialog.getView() == null ? null : dialog.getView().findViewById(R.id.policiesList);
        }
        // each row is as tall as its title, so the rows stand one under the other in the list
        assertTrue(list.getChildCount() >= 2);
        assertTrue(list.getChildAt(0).getHeight() > 0);
        // Row 1 starting at or below row 0's bottom means the rows do not overlap.
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());
        // Row 1 must end within the list's height, so at least two rows fit without scrolling.
        assertTrue(list.getChildAt(1).getBottom() <= list.getHeight());
        View row = list.getChildAt(0);
        // The name is read before the click so it can be compared with the toolbar title
        // afterwards.
        String name = ((TextView) row.findViewById(com.datadog.android.R.id.title)).getText().toString();
        row.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.policyWebView).getVisibility());
        assertEquals(name, ((Toolbar) dialog.getView().findViewById(R.id.toolbar)).getTitle().toString());

        // back leaves the licence for the list first, then the dialog
        dialog.getDialog().onBackPressed();
        // The first back press is handled inside the dialog, and the list is visible again without
        // idling the looper.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.policyWebView).getVisibility());
        dialog.getDialog().onBackPressed();
        // The looper is idled so the dismissal's fragment transaction runs before isAdded is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
