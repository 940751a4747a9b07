/*
 * Drives EmailActivationPresenter and then EmailPinPresenter, each with a Proxy-built view that
 * records the calls checked here. The form comes from a DsEmailActivationResponse with an optional
 * select field and a required text field. The activation texts come from an ActivationInfo set on
 * ActivationPagePresenter's companion. The test populates the form, submits with the required
 * field empty, types into it, reports the change and submits again. The resulting Bundle then
 * feeds EmailPinPresenter, whose displayed texts are checked.
 */
package o;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.prirero.android.activation.data.DsEmailActivationResponse;
import com.prirero.android.models.ActivationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The e-mail activation's form page (ActivationEmailFormFragment's presenter): the fields the e-mail request asked for, then the PIN page's arguments and the translated texts that page shows. */
@RunWith(RobolectricTestRunner.class)
public class EmailFormTest {
    /**
     * Every form-building, title and button call the form view received, in order, as kind:name.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Values returned by getValueFromViewWithTag, keyed by field tag; a missing tag reads as an
     * empty string.
     */
    private final Map<String, String> typed = new HashMap<>();
    /**
     * The Bundle passed to showActivationSuccess; it stays null until that method is called.
     */
    private Bundle success;
    private final List<String> pinShown = new ArrayList<>();

    /**
     * Unlisted methods return false when their result is boolean, and null otherwise.
     */
    private ActivationEmailFormContract.View view() {
        return (ActivationEmailFormContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ActivationEmailFormContract.View.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getValueFromViewWithTag": return typed.getOrDefault((String) args[0], "");
                        // The field name is args[1] for text fields but args[0] for spinners,
                        // following each method's parameter order.
                        case "addTextInputField": shown.add("text:" + args[1]); return null;
                        case "addSpinnerInputField": shown.add("select:" + args[0]); return null;
                        case "enableButton": case "disableButton": shown.add(method.getName()); return null;
                        case "displayTitleText": shown.add("title:" + args[0]); return null;
                        case "showActivationSuccess": success = (Bundle) args[0]; return null;
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    private PinContract.View pinView() {
        return (PinContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PinContract.View.class}, (proxy, method, args) -> {
                    // Records only the display calls, each with its first argument; every call
                    // gets false or null back.
                    if (method.getName().startsWith("display")) pinShown.add(method.getName() + ":" + args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    /**
     * A form field with an empty values list; order sets its place in the form, and optional sets
     * whether it must be filled before the button enables.
     */
    private static ActivationInfo.Field field(String type, int order, boolean optional) {
        ActivationInfo.Field field = new ActivationInfo.Field();
        field.type = type;
        field.order = order;
        field.optional = optional;
        field.values = new ArrayList<>();
        return field;
    }

    @Test
    public void aRequiredFieldGatesTheFormAndItsValuesGoToThePinPage() throws Exception {
        HashMap<String, ActivationInfo.Field> form = new HashMap<>();
        // size is optional with order 2 and company is required with order 1, so company is added
        // first and alone decides the button.
        form.put("size", field("select", 2, true));
        form.put("company", field("textfield", 1, false));
        Bundle args = new Bundle();
        args.putParcelable("email_activation_response_arg", new DsEmailActivationResponse("pin-token", "ann@example.org", true, form));
        args.putString("email_user_arg", "ann@example.org");
        // The page's email_form_create text becomes the form title, and the email_login_screen
        // texts feed the PIN page, whose confirmation_text has {0} where the address goes.
        app.ActivationPagePresenter.Companion.setActivationInfo(com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().readValue(
                "{\"pages\":[{\"type\":\"standard\",\"email_form_create\":\"Tell us more\"}],\"i18n\":{\"activation\":{\"email_login_screen\":{"
                + "\"confirmation_title\":\"Check your mail\",\"confirmation_text\":\"We sent a code to {0}\",\"confirmation_open_email_button\":\"Open mail\","
                + "\"confirmation_secondary_text\":\"No mail?\",\"confirmation_secondary_button_title\":\"Send again\"}}}}", ActivationInfo.class));
        EmailActivationPresenter presenter = new EmailActivationPresenter(args, view());

        // populateForm adds the two fields, disables the button while company is empty, and sets
        // the title.
        presenter.populateForm();
        // With company still empty, this submit adds nothing to shown and leaves success null.
        presenter.submitForm();
        typed.put("company", "Acme");
        // onFieldChanged reads the fields again; now that company is filled, the button is
        // enabled.
        presenter.onFieldChanged();
        presenter.submitForm();

        // The text field comes first although it went into the map second, because fields follow
        // their order value.
        assertEquals(List.of("text:company", "select:size", "disableButton", "title:Tell us more", "enableButton"), shown);
        assertEquals("pin-token", success.getString("temporary_pin_token"));
        assertEquals("ann@example.org", success.getString("user_email"));
        // The optional select's unset value is sent as an empty string rather than left out.
        assertEquals(Map.of("company", "Acme", "size", ""), success.getSerializable("form_values_arg"));
        EmailPinPresenter pinPage = new EmailPinPresenter("", success, pinView());
        pinPage.loadArguments();
        pinPage.bindArguments();
        // The address takes the place of {0}, after two line breaks.
        assertEquals(List.of("displayTitleText:Check your mail", "displayDescriptionText:We sent a code to \n\nann@example.org",
                "displayOpenEmailText:Open mail", "displayResendText:Send again"), pinShown);
        // After the PIN presenter has run, the secondary text is also found in the success Bundle
        // under question_text.
        assertEquals("No mail?", success.getString("question_text"));
    }
}
