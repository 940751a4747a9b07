/*
 * A reset-form action that reports ActionType.RESET_FORM and adds an excludeFormFields flag to the
 * names and list kept by the superclass. The flag is folded into equals, hashCode and toString
 * together with the superclass results.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;
import java.util.Objects;

public final class connectEnd extends getLibraryVerbosity$dd_sdk_android_release {
    public final boolean excludeFormFields;

    @Override
    public final ActionType IconCompatParcelizer() {
        return ActionType.RESET_FORM;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs the same class and superclass equality before the flag is compared, so
        // two actions with the same flag but different names differ.
        if (!(obj instanceof connectEnd) || !super.equals(obj)) {
            return false;
        }
        if (this.excludeFormFields == ((connectEnd) obj).excludeFormFields) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the superclass hash with the flag, matching the fields that equals compares.
        return Objects.hash(new Object[]{Integer.valueOf(super.hashCode()), Boolean.valueOf(this.excludeFormFields)});
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ResetFormAction{");
        stringBuilder.append(super.toString());
        stringBuilder.append(", excludeFormFields=");
        stringBuilder.append(this.excludeFormFields);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public connectEnd(List<String> names, boolean excludeFormFields, List<setupLifecycleMonitorCallback> list) {
        super(names, list);
        this.excludeFormFields = excludeFormFields;
    }
}
