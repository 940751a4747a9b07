/*
 * Drives LegalRequirementsManagerImpl against the BackendServer returned by AppRunner and records
 * which of the three callback methods fires for each request. Every callback appends a one-line
 * string to the shared outcomes list. awaitOutcome blocks until that list has an entry and then
 * removes the oldest, so each load must be awaited before its outcome is read. setUp builds a
 * fresh manager for every test over two SharedPreferences files, one for the manager and one for
 * its cached documents store. Documents and failures are registered on the backend before the
 * loads that fetch them.
 */
package com.prirero.android.legalrequirements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.infiniti.meetings.AppRunner;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.stubs.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LegalRequirementsRulesTest {
    private BackendServer backend;
    private LegalRequirementsManagerImpl manager;
    /**
     * Shared by the callback and awaitOutcome; entries read "success" plus ids, "failed" plus the
     * error message, or "missing".
     */
    private final List<String> outcomes = new ArrayList<>();

    private final LegalRequirementsManager.LoadLegalRequirementsCallback callback =
            new LegalRequirementsManager.LoadLegalRequirementsCallback() {
                @Override
                public void onDownloadSuccess(ArrayList<LegalRequirement> legalRequirements) {
                    // Appends each id in list order, so requirements tos and privacy give "success
                    // tos privacy".
                    StringBuilder ids = new StringBuilder("success");
                    for (LegalRequirement requirement : legalRequirements) {
                        ids.append(' ').append(requirement.getId());
                    }
                    outcomes.add(ids.toString());
                }

                @Override
                public void onDownloadFailed(Throwable error) {
                    outcomes.add("failed " + error.getMessage());
                }

                @Override
                public void onDownloadMissing() {
                    outcomes.add("missing");
                }
            };

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        Context context = RuntimeEnvironment.getApplication();
        manager = new LegalRequirementsManagerImpl(context.getSharedPreferences("legal", Context.MODE_PRIVATE),
                new CachedLegalDocumentsStoreManager(context.getSharedPreferences("legal_cache", Context.MODE_PRIVATE)));
    }

    /**
     * Polls through AppRunner.waitUntil until the callback has added something, then pops the
     * oldest entry so the next call waits for a new one.
     */
    private String awaitOutcome() throws InterruptedException {
        AppRunner.waitUntil(() -> !outcomes.isEmpty());
        return outcomes.remove(0);
    }

    @Test
    public void requirementsOfABrandOrOfOneEventAreLoadedAndAnEmptyOrMissingListAsksNothing() throws Exception {
        backend.putDocument("legal/requirements/acme",
                "{\"legal_requirements\":[{\"id\":\"tos\",\"label\":\"Terms\"},{\"id\":\"privacy\",\"label\":\"Privacy\"}]}");
        backend.putDocument("legal/requirements/acme/EVT1", "{\"legal_requirements\":[{\"id\":\"event-tos\"}]}");
        backend.putDocument("legal/requirements/quiet", "{\"legal_requirements\":[]}");

        manager.getLegalRequirementsForBrand("acme", callback, "LegalRequirementsRulesTest");
        assertEquals("success tos privacy", awaitOutcome());

        manager.getLegalRequirementsForBrandAndShortCode("acme", "EVT1", callback, "LegalRequirementsRulesTest");
        assertEquals("success event-tos", awaitOutcome());

        // The quiet brand's document exists but holds an empty list, and that reports missing
        // rather than a bare "success"; an unknown short code such as NOPE reports missing the
        // same way.
        manager.getLegalRequirementsForBrand("quiet", callback, "LegalRequirementsRulesTest");
        assertEquals("missing", awaitOutcome());

        manager.getLegalRequirementsForBrandAndShortCode("acme", "NOPE", callback, "LegalRequirementsRulesTest");
        assertEquals("missing", awaitOutcome());
    }

    @Test
    public void serverErrorsFailTheLoad() throws Exception {
        backend.putDocument("legal/requirements/flaky", "{\"legal_requirements\":[{\"id\":\"tos\"}]}");
        // Queues one 500 and then one 503 for this path ahead of the stored document, so the first
        // two loads fail and the third receives the list.
        backend.failNext("legal/requirements/flaky", 500, 1);
        backend.failNext("legal/requirements/flaky", 503, 1);

        manager.getLegalRequirementsForBrand("flaky", callback, "LegalRequirementsRulesTest");
        String first = awaitOutcome();
        manager.getLegalRequirementsForBrand("flaky", callback, "LegalRequirementsRulesTest");
        String second = awaitOutcome();
        // Both failure messages are sorted before comparing, so the check holds whichever failure
        // was reported first.
        List<String> both = new ArrayList<>(List.of(first, second));
        both.sort(null);
        assertEquals(List.of("failed 500 - Internal Server error", "failed Unknown fail reason. http code:503"), both);

        manager.getLegalRequirementsForBrand("flaky", callback, "LegalRequirementsRulesTest");
        assertEquals("success tos", awaitOutcome());
    }

    @Test
    public void cachedDocumentsWithoutAnETagStillFetchTheirPdfs() throws Exception {
        // The cached documents JSON has language-keyed HTML links and PDF URLs but no ETag, and
        // the PDF URL points back at the backend so its request log shows the fetch.
        backend.putDocument("legal/documents/acme/cache-all",
                "{\"links\":{\"en\":{\"terms\":\"<p>Terms</p>\"}},\"pdfs\":{\"en\":\"" + backend.url() + "legal/terms.pdf\"}}");

        manager.makeCachedLegalDocumentRequest("acme", "LegalRequirementsRulesTest");

        // Returns once the backend has logged the GET for the PDF; the assert after it checks the
        // same condition again.
        AppRunner.waitUntil(() -> backend.requests().contains("GET /legal/terms.pdf"));
        assertTrue(backend.requests().contains("GET /legal/terms.pdf"));
    }
}
