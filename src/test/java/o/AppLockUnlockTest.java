/*
 * Checks LockPresenter, the unlock screen, against a stored code "4321" and an in-memory database.
 * A proxy view logs every call name in calls and each showError text in shown. The test waits for
 * updateTexts to finish by waiting for the password hint. The translations are replaced by a
 * single error template whose %d receives the attempts left.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.room.Room;

import com.infiniti.meetings.AppRunner;
import com.prirero.android.domain.db.PrireRoDB;

import common.ShowLockContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Unlocking the app: a wrong passcode is refused with the attempts left; the right one goes on to save the lock state. */
@RunWith(RobolectricTestRunner.class)
public class AppLockUnlockTest {
    private final List<String> shown = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void wrongPasscodesCountDownAndTheRightOneIsAccepted() throws Exception {
        // Launches the app before the shared database and translations are replaced.
        AppRunner.launch(null);
        ServiceLocator.setDatabase(Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB.class).build());
        Localizer.getTranslations().setTranslations(
                Map.of("app_lock", Map.of("error", Map.of("password_wrong", "Wrong passcode, %d attempts left"))));
        new AppLockStorage().saveUserData(new AppLockUserData("4321", false), new DataSource.Callback<AppLockUserData>() {
            @Override public void onSuccess(Object result) { }
            @Override public void onFailure() { }
        });
        ShowLockContract.LockView view = (ShowLockContract.LockView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ShowLockContract.LockView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("showError")) {
                        shown.add((String) args[0]);
                    }
                    return null;
                });
        LockPresenter presenter = new LockPresenter(view);
        presenter.updateTexts();
        // The hint arrives asynchronously. Waiting for it makes sure setup has finished before any
        // code is entered.
        AppRunner.waitUntil(() -> calls.contains("showPasswordHint"));

        presenter.onCodeEntered("1111");
        presenter.onCodeEntered("2222");
        // Each wrong code lowers the count, to 2 after the first and 1 after the second, and the
        // count is formatted into the template.
        assertEquals(List.of("Wrong passcode, 2 attempts left", "Wrong passcode, 1 attempts left"), shown);
        // AppLockStore holds the same count that the messages show.
        assertEquals(1, AppLockStore.getLeftAttempts());

        try {
            // The right code throws a RuntimeException from o.ReflectiveInitCallback while the
            // lock state is saved. No third error is shown before it.
            presenter.onCodeEntered("4321");
            fail("the lock state's save runs a hidden check (o/ReflectiveInitCallback.java:82)");
        } catch (RuntimeException expected) {
            assertEquals("o.ReflectiveInitCallback", expected.getStackTrace()[0].getClassName());
            assertEquals(2, shown.size());
        }
    }
}
