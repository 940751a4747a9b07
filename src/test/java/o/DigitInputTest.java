/*
 * Creates a DigitInput with a listener that records each callback, then sets text on the binding's
 * hiddenDigitText and checks the per-digit fields. Setting 12 fills the first two fields and
 * leaves the third empty. Setting 123456 fills all six fields, and the listener records a change
 * for 12 and a completion for 123456.
 */
package o;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The PIN's digit fields: what is typed into the hidden field is shown one digit a field; six digits make the code. */
@RunWith(RobolectricTestRunner.class)
public class DigitInputTest {
    @Test
    public void typedDigitsFillTheFieldsAndSixCompleteTheCode() {
        List<String> heard = new ArrayList<>();
        DigitInput input = new DigitInput(RuntimeEnvironment.getApplication(), new DigitsInput.DigitsListener() {
            @Override public void onDigitsComplete(CharSequence digits) { heard.add("complete:" + digits); }
            @Override public void onDigitsChange(CharSequence digits) { heard.add("change:" + digits); }
        });

        input.getBinding().hiddenDigitText.setText("12");
        // Index 1, the second field, holds the second typed digit.
        assertEquals("2", input.getDigitFields().get(1).getText().toString());
        assertEquals("", input.getDigitFields().get(2).getText().toString());
        input.getBinding().hiddenDigitText.setText("123456");
        assertEquals("6", input.getDigitFields().get(5).getText().toString());
        // Setting 123456 gives only the complete callback, not a change callback as well, and the
        // callbacks come in this order.
        assertEquals(List.of("change:12", "complete:123456"), heard);
    }
}
