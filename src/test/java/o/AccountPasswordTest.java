/*
 * Drives AccountLoginPresenterImpl through a reflective view proxy. The test types a blank
 * password, then a valid one, signs in against the backend from AppRunner, and then tries a wrong
 * password. The proxy serves the current password field and records button and error calls in
 * shown. signIns counts sign-in POSTs so the test can wait for each request. The activation info
 * must be set before the presenter is built.
 */
package o;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.infiniti.meetings.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The account's password page (AccountLoginPresenterImpl): the sign-in is checked by the backend stand-in; a wrong password is refused on the field. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
    /**
     * Every recorded view call, as "name" or "name:firstArg", in call order. The final assertion
     * compares the whole list.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * What the proxy returns as the password field's content. The test changes it between
     * presenter calls.
     */
    private String password = "";

    private AccountLoginContract.AccountLoginView view() {
        // The presenter gets a lifecycle owner that is already RESUMED, so results it ties to the
        // lifecycle reach the view at once.
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }
            @Override public Lifecycle getLifecycle() { return registry; }
        };
        return (AccountLoginContract.AccountLoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AccountLoginContract.AccountLoginView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPasswordInputValue": return password;
                        case "getLifecycleOwner": return owner;
                        case "showErrorOnPasswordInputField": case "enableButton": case "disableButton":
                            shown.add(method.getName() + (args == null ? "" : ":" + args[0]));
                            return null;
                        // Any other boolean method answers false and every other method null, so
                        // unlisted view calls have no effect.
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    /**
     * The count includes earlier requests, so callers compare it with a baseline rather than with
     * zero.
     */
    private static long signIns(com.prirero.stubs.BackendServer backend) {
        return backend.requests().stream().filter("POST /account/signin"::equals).count();
    }

    @Test
    public void theRightPasswordSignsInAWrongOneIsRefused() throws Exception {
        com.prirero.stubs.BackendServer backend = AppRunner.backend();
        backend.accounts().addAccount("ann@example.org", "Secret-42");
        long before = signIns(backend);
        // Sets an activation info with no pages and no i18n entries. The expected error text below
        // is its raw key.
        app.ActivationPagePresenter.Companion.setActivationInfo(com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().readValue(
                "{\"pages\":[],\"i18n\":{}}", com.prirero.android.models.ActivationInfo.class));
        AccountLoginPresenterImpl presenter = new AccountLoginPresenterImpl(DeepLinkConfig.INSTANCE.scheme(), "ann@example.org", view());

        // A blank-only password gives disableButton, and the real password then gives
        // enableButton; these are the first two entries of shown.
        password = " ";
        presenter.onPasswordTextChanged();
        password = "Secret-42";
        presenter.onPasswordTextChanged();
        presenter.onLoginClicked();
        AppRunner.waitUntil(() -> signIns(backend) > before);
        AppRunner.waitUntil(() -> shown.size() > 2);
        password = "wrong";
        presenter.onLoginClicked();
        // The wrong password also posts a sign-in, so the count rises by two in all. The refusal
        // lands on the password field as the third entry of shown.
        AppRunner.waitUntil(() -> shown.size() > 2);

        assertEquals(before + 2, signIns(backend));
        assertEquals(List.of("disableButton", "enableButton", "showErrorOnPasswordInputField:activation.account_login_screen.wrong_password"), shown);
    }
}
