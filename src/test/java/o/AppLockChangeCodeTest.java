/*
 * Checks ChangePasswordCallback, the form for changing the app lock code. setUp installs
 * translations that return the key, with any first format argument appended, and stores "1234" as
 * the current code. shown builds the presenter and waits until it asks for a keyboard. The tests
 * then submit old, new and confirmation codes and check the errors the view collects and the code
 * LockRepository holds.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
public class AppLockChangeCodeTest {
    /**
     * Each entry is "FIELD:message". clearErrors empties the list, so it holds only the last
     * submission's errors.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * Keyboard types in the order the presenter requests them; the first test expects a single PIN
     * request.
     */
    private final List<LockType> keyboards = new ArrayList<>();
    /**
     * Set once the view is hidden, which the second test expects after the last allowed attempt.
     */
    private boolean hidden;

    private final LockScreen.LockView view = new LockScreen.LockView() {
        @Override public void showTitle(String lockTitle) { }
        @Override public void clearErrors() { errors.clear(); }
        @Override public void showError(LockFieldType type, String errorMsg) { errors.add(type + ":" + errorMsg); }
        @Override public void hide() { hidden = true; }
        @Override public void showSubtitle(String subtitle) { }
        @Override public void showOldPasswordHint(String hint) { }
        @Override public void showNewPasswordHint(String hint) { }
        @Override public void showConfirmNewPasswordHint(String hint) { }
        @Override public void showToastMessage(String message) { }
        @Override public void showKeyboard(LockType type) { keyboards.add(type); }
    };

    @Before
    public void setUp() {
        Localizer.setTranslations((Translations) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Translations.class}, (proxy, method, args) ->
                        method.getName().equals("getFormattedString") ? args[0] + " " + ((Object[]) args[1])[0] : args[0]));
        // Stores "1234" with false in the second field. The empty callbacks ignore the outcome.
        new AppLockStorage().saveUserData(new AppLockUserData("1234", false), new DataSource.Callback<AppLockUserData>() {
            @Override public void onSuccess(Object result) { }
            @Override public void onFailure() { }
        });
    }

    private ChangePasswordCallback shown() throws InterruptedException {
        ChangePasswordCallback presenter = new ChangePasswordCallback(LockRepository.getInstance(), view);
        presenter.show();
        // show works asynchronously, so the first keyboard request is the sign that the presenter
        // is ready for onSubmit.
        AppRunner.waitUntil(() -> !keyboards.isEmpty());
        return presenter;
    }

    @Test
    public void theOldCodeMustMatchAndTheNewOneFollowTheRulesBeforeItIsStored() throws Exception {
        ChangePasswordCallback presenter = shown();
        assertEquals(List.of(LockType.PIN), keyboards);

        presenter.onSubmit("0000", "5678", "5678");
        // A wrong old code costs one attempt, leaving 2.
        assertEquals(List.of("OLD_PASSWORD:app_lock.error.old_password_wrong 2"), errors);
        presenter.onSubmit("1234", "1234", "1234");
        // A new code equal to the old one is refused on the new-code field.
        assertEquals(List.of("PASSWORD:app_lock.error.same_old_password"), errors);
        presenter.onSubmit("1234", "56", "57");
        // Mismatch and length are checked in one pass: "56" is shorter than 4, and the
        // confirmation error is listed first.
        assertEquals(List.of("CONFIRM_PASSWORD:app_lock.error.password_different",
                "PASSWORD:app_lock.error.password_length 4"), errors);
        // No refused submission has changed the stored code.
        assertEquals("1234", LockRepository.getInstance().getSecretKey().getLockPassword());

        try {
            // A valid change stores "5678" and then throws a RuntimeException whose top frame is
            // in o.ReflectiveInitCallback. The checks after the catch show the store happened
            // before that.
            presenter.onSubmit("1234", "5678", "5678");
            fail("the save callback runs a hidden class lookup");
        } catch (RuntimeException expected) {
            assertEquals("o.ReflectiveInitCallback", expected.getStackTrace()[0].getClassName());
        }
        assertTrue(errors.isEmpty());
        assertEquals("5678", LockRepository.getInstance().getSecretKey().getLockPassword());
        // After the change, the attempts counter reads -1 rather than a count.
        assertEquals(-1, AppLockStore.getLeftAttempts());
    }

    @Test
    public void wrongOldCodesUseUpTheAttemptsAndTheLastOneClosesTheForm() throws Exception {
        ChangePasswordCallback presenter = shown();
        // Three wrong old codes use up every attempt. The last error shows 0 left and the form is
        // hidden, with the stored code unchanged.
        for (int i = 0; i < 3; i++) {
            presenter.onSubmit("9999", "5678", "5678");
        }
        assertTrue(hidden);
        assertEquals(List.of("OLD_PASSWORD:app_lock.error.old_password_wrong 0"), errors);
        assertEquals("1234", LockRepository.getInstance().getSecretKey().getLockPassword());
    }
}
