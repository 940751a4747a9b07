/*
 * Button form field whose form elements are exposed as radio button elements.
 */
package repackaged;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class RadioButtonField extends ButtonFieldBase {
    RadioButtonField(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends RadioButtonElement> getFormElements() {
        return (List<? extends RadioButtonElement>) super.getFormElements();
    }
}
