/*
 * Gives NoOpAndroidInfoProvider an ActivationInfo with two pages through the static activation
 * info. It then checks which buttons the presenter asks a proxy view to add and which screen a tap
 * opens. Each addButton call is recorded as title:type:index, and any showActivation call by its
 * name.
 */
package o;

import static org.junit.Assert.assertEquals;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The activation list page (ActivationListPageFragment's presenter): one button a page of the activation info, a tap opens that page. */
@RunWith(RobolectricTestRunner.class)
public class ActivationListTest {
    private final List<String> shown = new ArrayList<>();

    @Test
    public void eachPageGetsAButtonAndATapOpensIt() throws Exception {
        app.ActivationPagePresenter.Companion.setActivationInfo(ObjectMapperFactory.getObjectMapper().readValue(
                "{\"pages\":[{\"type\":\"standard\",\"activation_button_title\":\"By e-mail\"},{\"type\":\"account_login\"}],\"i18n\":{}}",
                ActivationInfo.class));
        ActivationListPageContract.View view = (ActivationListPageContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ActivationListPageContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addButton")) {
                        shown.add(args[0] + ":" + args[1] + ":" + args[2]);
                    } else if (method.getName().startsWith("showActivation")) {
                        shown.add(method.getName());
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // The presenter reads its pages from the static activation info set above, so that must be
        // set first.
        NoOpAndroidInfoProvider presenter = new NoOpAndroidInfoProvider(view);

        presenter.populate();
        presenter.display("standard", 0);

        // The first button takes its title from activation_button_title. The second page has none,
        // so it shows the key activation.account_login_screen.activation_button_title. Tapping
        // type "standard" at index 0 opens the e-mail login and stores 0 as the loaded page index.
        assertEquals(List.of("By e-mail:standard:0", "activation.account_login_screen.activation_button_title:account_login:1",
                "showActivationEmailLoginFragment"), shown);
        assertEquals(0, app.ActivationPagePresenter.Companion.getLoadedPageIndex());
    }
}
