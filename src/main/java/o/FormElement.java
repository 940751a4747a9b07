package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.ik;

/**
 * The base class for form elements.
 */
public abstract class FormElement {

    public final PdfElementInformation info;

    public final FormField form;

    public FormElement next;

    public FormElement parent;

    FormElement(FormField form, PdfElementInformation info) {
        this.form = form;
        this.info = info;
    }

    /**
     * @return The non-relative (absolute) form element name. (Different from {@link #getName()}.)
     */
    public final String getFullyQualifiedName() {
        FormField formField = form;
        // The element is passed to ik.a with its label before the field is queried.
        ik.a(this, "formElement");
        // The native lookup only runs while the owning field still lists this element; a detached
        // element yields an empty string instead of a stale name.
        return formField.getFormElements().contains(this)
                ? formField.nativeFieldHolder.getNativeFormField()
                .getFQNForAnnotationWidgetId(info.properties.a(0, Integer.MIN_VALUE).intValue())
                : "";
    }

    public FormField getForm() {
        return form;
    }

    /**
     * Gets the form element name.
     *
     * @return the widget annotation's field name.
     */
    public final String getName() {
        FormField formField = form;
        ik.a(this, "formElement");
        // Like the fully qualified name, a detached element yields an empty string.
        return formField.getFormElements().contains(this)
                ? formField.nativeFieldHolder.getNativeFormField()
                .getNameForAnnotationWidgetId(info.properties.a(0, Integer.MIN_VALUE).intValue())
                : "";
    }

    /**
     * Gets the type of the form element.
     *
     * @return The form's type.
     */
    public abstract FormType getFormType();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormElement)) {
            return false;
        }

        final FormElement formElement = (FormElement) o;
        // Equality compares the element information and the owning field, not identity, and must
        // stay consistent with hashCode.
        return info.equals(formElement.info) && form.equals(formElement.form);
    }

    @Override
    public int hashCode() {
        int result = info.hashCode();
        // The usual 31-multiplier combination of the same two fields equals compares.
        result = 31 * result + form.hashCode();
        return result;
    }
}
