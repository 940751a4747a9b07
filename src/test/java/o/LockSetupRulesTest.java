/*
 * Drives LockSetupPresenter against a LockView that records the keyboards and error fields it is
 * asked to show. Translations are replaced so every lookup returns its key. The presenter answers
 * asynchronously, so submitAndWait blocks until an error appears or AppLockStorage holds user
 * data. One test checks that refused passcodes leave storage empty, and the other checks that a
 * valid one is stored.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.LockContract;
import com.infiniti.meetings.AppRunner;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockSetupRulesTest {
    /**
     * showError appends to this list and clearErrors empties it, so after each submit it holds
     * only that submit's fields.
     */
    private final List<LockFieldType> errors = new ArrayList<>();
    private final List<LockType> keyboards = new ArrayList<>();

    private final LockContract.LockView view = new LockContract.LockView() {
        @Override public void showKeyboard(LockType type) { keyboards.add(type); }
        @Override public void showError(LockFieldType field, String error) { errors.add(field); }
        @Override public void clearErrors() { errors.clear(); }
        @Override public void showTitleText(String text) { }
        @Override public void showSubtitleText(String text) { }
        @Override public void showPasswordHint(String text) { }
        @Override public void showPasswordConfirmHint(String text) { }
        @Override public void showToastMessage(String message) { }
        @Override public void dismiss(LockContract.LockView.DismissListener callback) { }
    };

    private final LockSetupPresenter presenter = new LockSetupPresenter(LockRepository.getInstance(), view);

    @Before
    public void translateToKeys() {
        // The dynamic proxy implements Translations by returning each call's first argument.
        Localizer.setTranslations((Translations) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Translations.class}, (proxy, method, args) -> args[0]));
    }

    private void submitAndWait(String password, String confirm) throws InterruptedException {
        presenter.submitPassword(password, confirm);
        // Waiting on either outcome lets the same helper serve both refused and accepted
        // passcodes.
        AppRunner.waitUntil(() -> !errors.isEmpty() || new AppLockStorage().getUserData() != null);
    }

    @Test
    public void passcodesThatBreakTheLockRulesAreRefusedAndNotStored() throws Exception {
        presenter.show();
        AppRunner.waitUntil(() -> !keyboards.isEmpty());
        // show must ask for the PIN keyboard exactly once.
        assertEquals(List.of(LockType.PIN), keyboards);

        // A two-digit passcode is refused on the PASSWORD field.
        submitAndWait("12", "12");
        assertEquals(List.of(LockFieldType.PASSWORD), errors);

        // Two four-digit passcodes that differ are refused on CONFIRM_PASSWORD.
        submitAndWait("1234", "1243");
        assertEquals(List.of(LockFieldType.CONFIRM_PASSWORD), errors);

        submitAndWait("", "");
        // An empty passcode makes the presenter report PASSWORD twice without clearing in between.
        assertEquals(List.of(LockFieldType.PASSWORD, LockFieldType.PASSWORD), errors);

        // None of the three refused submits wrote user data.
        assertNull(new AppLockStorage().getUserData());
    }

    @Test
    public void aValidPasscodeIsStoredThenTheSaveStopsAtTheHiddenCheck() throws Exception {
        try {
            // This test skips show and submits directly. The call is expected to end in a
            // RuntimeException instead of returning.
            submitAndWait("4321", "4321");
            fail("the save callback runs a hidden class lookup");
        } catch (RuntimeException expected) {
            // The innermost frame must be in o.ReflectiveInitCallback, so any other
            // RuntimeException still fails the test.
            assertEquals("o.ReflectiveInitCallback", expected.getStackTrace()[0].getClassName());
        }
        assertTrue(errors.isEmpty());
        // The stored key holds the passcode with fingerprint off, so the store ran before the
        // exception.
        AppLockUserData stored = LockRepository.getInstance().getSecretKey();
        assertEquals("4321", stored.getLockPassword());
        assertEquals(false, stored.getUseFingerprint());
    }
}
