/*
 * Form element whose type is always reported as a radio button.
 */
package repackaged;

import com.pspdfkit.forms.FormType;

public class RadioButtonElement extends FormElementBase {
    /**
     * Package-private, so only code in this package creates these from a field and control.
     */
    RadioButtonElement(RadioButtonField field, FormControl control) {
        super(field, control);
    }

    @Override
    public final FormType getType() {
        return FormType.RADIOBUTTON;
    }
}
