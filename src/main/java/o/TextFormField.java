package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

/**
 * Text form field.
 */
public class TextFormField extends FormElement {
    TextFormField(TextFieldInfo feature, FormWidget widget) {
        super(feature, widget);
    }

    @Override
    public final FormType getType() {
        return FormType.TEXT;
    }

    /**
     * @return {@code true} if the contents of this text field should be masked.
     */
    public final boolean isPassword() {
        // Every getter casts the field info to TextFieldInfo, so it must hold a TextFieldInfo or a
        // ClassCastException is thrown.
        return ((TextFieldInfo) super.getFieldInfo()).field.getTextFlags()
                .contains(NativeFormTextFlags.PASSWORD);
    }

    /**
     * @return {@code true} if the user can scroll the contents of this text field.
     */
    public final boolean isScrollable() {
        // Inverted flag: a field is scrollable unless DO_NOT_SCROLL is set.
        return !((TextFieldInfo) super.getFieldInfo()).field.getTextFlags()
                .contains(NativeFormTextFlags.DO_NOT_SCROLL);
    }

    /**
     * @return {@code true} if the contents of this text field should be spell checked.
     */
    public final boolean isSpellCheckEnabled() {
        // Inverted flag: spell checking is on unless DO_NOT_SPELL_CHECK is set.
        return !((TextFieldInfo) super.getFieldInfo()).field.getTextFlags()
                .contains(NativeFormTextFlags.DO_NOT_SPELL_CHECK);
    }

    /**
     * @return {@code true} if the contents of this text field can have multiple lines.
     */
    public final boolean isMultiLine() {
        return ((TextFieldInfo) super.getFieldInfo()).field.getTextFlags()
                .contains(NativeFormTextFlags.MULTI_LINE);
    }

    /**
     * Returns the current editing contents of this text field.
     *
     * @return A {@code String} containing the current text of this text form field.
     */
    public final String getContents() {
        // Reads the live editing contents from the native field, so the text may not be committed
        // yet.
        return ((TextFieldInfo) super.getFieldInfo()).field.getNativeFormField().getEditingContents();
    }

    /**
     * Returns the field info cast to {@link TextFieldInfo}.
     */
    public final TextFieldInfo getFeature() {
        return (TextFieldInfo) super.getFieldInfo();
    }
}
