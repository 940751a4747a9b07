/*
 * Drives AccountLoginPresenter through a View interface built as a dynamic proxy. Each step sets
 * the e-mail the proxy hands back, calls onContinueClicked and waits until the proxy records one
 * more show call. Records keep call order, so each outcome is read by index: a registered address
 * first, an unregistered one second, a malformed one third. The proxy also returns a lifecycle
 * owner held in RESUMED, so observers tied to it are active at once.
 */
package app;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.infiniti.meetings.AppRunner;

import o.ActivationAccountLoginContract;
import o.DeepLinkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The account check page (ActivationAccountLoginFragment's presenter): the typed e-mail is checked against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountCheckTest {
    /**
     * Each entry is the method name, a colon and its first argument, for example showNewAccount
     * followed by the typed address; list order is call order.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Read by the proxy on every getEmailInputValue call, so it has to be set before
     * onContinueClicked.
     */
    private String email = "";

    private ActivationAccountLoginContract.View view() {
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }
            @Override public Lifecycle getLifecycle() { return registry; }
        };
        return (ActivationAccountLoginContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ActivationAccountLoginContract.View.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getEmailInputValue": return email;
                        case "getLifecycleOwner": return owner;
                        case "showExistingAccount": case "showNewAccount": case "showErrorOnEmailInputField":
                            shown.add(method.getName() + ":" + args[0]);
                            return null;
                        // Other view methods do nothing: boolean ones answer false, since a proxy
                        // returning null for a primitive boolean throws on unboxing; the rest get
                        // null.
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    private void check(AccountLoginPresenter presenter, String typed) throws Exception {
        email = typed;
        int before = shown.size();
        presenter.onContinueClicked();
        // Polls until the count passes the snapshot taken before the click, idling the main looper
        // each round so posted results get delivered.
        AppRunner.waitUntil(() -> { ShadowLooper.idleMainLooper(); return shown.size() > before; });
    }

    @Test
    public void anExistingAccountGoesToItsPasswordANewOneToSignUp() throws Exception {
        AppRunner.backend().accounts().addAccount("ann@example.org", "Secret-42");
        AccountLoginPresenter presenter = new AccountLoginPresenter(DeepLinkConfig.INSTANCE.scheme(), view());
        check(presenter, "ann@example.org");
        check(presenter, "bob@example.org");
        check(presenter, "bob@");
        assertEquals("showExistingAccount:ann@example.org", shown.get(0));
        assertEquals("showNewAccount:bob@example.org", shown.get(1));
        assertEquals(true, shown.get(2).startsWith("showErrorOnEmailInputField:"));
        // Three entries after three clicks proves each click produced exactly one show call.
        assertEquals(3, shown.size());
    }
}
