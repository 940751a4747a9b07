package com.prirero.android.legalrequirements.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager;
import com.prirero.android.legalrequirements.LegalRequirementsManager;
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl;
import com.prirero.android.legalrequirements.data.LegalRequirement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** An event's legal requirements, loaded for its code, are shown before it is activated: declining stops, accepting all goes on. */
@RunWith(RobolectricTestRunner.class)
public class EventPolicyDialogTest {
    private final List<ArrayList<LegalRequirement>> loaded = new ArrayList<>();
    private int activations;

    @Test
    public void activationGoesOnOnlyOnceEveryRequirementIsAccepted() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppRunner.launch(null);
        AppRunner.backend().putDocument("legal/requirements/acme/EVT1", "{\"legal_requirements\":["
                + "{\"id\":\"tos\",\"label\":\"I accept the {{link}}\",\"link_label\":\"terms\"},{\"id\":\"privacy\",\"label\":\"Privacy\"}]}");
        new LegalRequirementsManagerImpl(activity.getSharedPreferences("legal", 0),
                new CachedLegalDocumentsStoreManager(activity.getSharedPreferences("legal_cache", 0)))
                .getLegalRequirementsForBrandAndShortCode("acme", "EVT1", new LegalRequirementsManager.LoadLegalRequirementsCallback() {
                    @Override
                    public void onDownloadSuccess(ArrayList<LegalRequirement> requirements) {
                        loaded.add(requirements);
                    }

                    @Override
                    public void onDownloadFailed(Throwable error) {
                    }

                    @Override
                    public void onDownloadMissing() {
                    }
                }, "EventPolicyDialogTest");
        AppRunner.waitUntil(() -> !loaded.isEmpty());

        View declined = show(activity);
        assertEquals("I accept the terms", ((TextView) ((ViewGroup) checkBoxes(declined).get(0).getParent()).getChildAt(1)).getText().toString());
        declined.findViewById(R.id.cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activations);

        View accepted = show(activity);
        View ok = accepted.findViewById(R.id.ok_button);
        checkBoxes(accepted).get(0).performClick();
        assertFalse(ok.isEnabled());
        checkBoxes(accepted).get(1).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activations);
    }

    private View show(FragmentActivity activity) {
        EventPolicyDialog dialog = EventPolicyDialog.Companion.newInstance(() -> {
            activations++;
            return Unit.INSTANCE;
        });
        Bundle arguments = new Bundle();
        arguments.putSerializable("legal_requirements", loaded.get(0));
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "event_policy_dialog");
        ShadowLooper.idleMainLooper();
        return dialog.requireView();
    }

    private static List<CheckBox> checkBoxes(View view) {
        List<CheckBox> found = new ArrayList<>();
        if (view instanceof CheckBox) {
            found.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(checkBoxes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
