package com.prirero.android.legalrequirements;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import com.infiniti.meetings.AppRunner;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.stubs.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LegalRequirementsLoadTest {
    private BackendServer backend;
    private LegalRequirementsManagerImpl manager;
    private String outcome;

    private final LegalRequirementsManager.LoadLegalRequirementsCallback callback = new LegalRequirementsManager.LoadLegalRequirementsCallback() {
        @Override public void onDownloadSuccess(ArrayList<LegalRequirement> legalRequirements) {
            StringBuilder ids = new StringBuilder("success");
            for (LegalRequirement requirement : legalRequirements) ids.append(' ').append(requirement.getId());
            outcome = ids.toString();
        }
        @Override public void onDownloadFailed(Throwable error) { outcome = "failed " + error.getMessage(); }
        @Override public void onDownloadMissing() { outcome = "missing"; }
    };

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        Context context = RuntimeEnvironment.getApplication();
        manager = new LegalRequirementsManagerImpl(context.getSharedPreferences("legal", 0),
                new CachedLegalDocumentsStoreManager(context.getSharedPreferences("legal_documents", 0)));
    }

    private String load(String brand, String shortCode) throws InterruptedException {
        outcome = null;
        if (shortCode == null) {
            manager.getLegalRequirementsForBrand(brand, callback, "LegalRequirementsLoadTest");
        } else {
            manager.getLegalRequirementsForBrandAndShortCode(brand, shortCode, callback, "LegalRequirementsLoadTest");
        }
        long end = System.currentTimeMillis() + 10000;
        while (outcome == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void aBrandsAndAnEventsRequirementsLoadAndAnEmptyOrAbsentListIsMissing() throws Exception {
        backend.putDocument("legal/requirements/acme", "{\"legal_requirements\":[{\"id\":\"terms\",\"label\":\"I accept the\","
                + "\"link_label\":\"terms\",\"link\":\"https://example.org/terms\"},{\"id\":\"privacy\",\"label\":\"I accept the\"}]}");
        backend.putDocument("legal/requirements/acme/XY12", "{\"legal_requirements\":[]}");

        assertEquals("success terms privacy", load("acme", null));
        assertEquals("missing", load("acme", "XY12"));
        assertEquals("missing", load("acme", "ZZ99"));

        backend.failNext("legal/requirements/acme", 500, 1);
        assertEquals("failed 500 - Internal Server error", load("acme", null));
        backend.failNext("legal/requirements/acme", 403, 1);
        assertEquals("failed Unknown fail reason. http code:403", load("acme", null));
    }
}
