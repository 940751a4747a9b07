/*
 * Sends tint and button-drawable calls on a CompoundButton to the platform methods when the API
 * level has them. Otherwise tint calls go to the support interface, and the drawable is read
 * through a private field found by reflection. The field lookup result is kept in static state
 * that all calls share, so later calls reuse it instead of searching again.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.core.widget.TintableCompoundButton;

import java.lang.reflect.Field;

/**
 * Tint and button-drawable access for CompoundButton across API levels. Below 21, only
 * TintableCompoundButton buttons can be tinted.
 */
public final class CompoundButtonHelper {
    /**
     * Holds the reflected field. It stays null if the lookup found no field, and is cleared if
     * reading it throws.
     */
    private static Field sButtonDrawableField;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so a missing field is not
     * searched for on every call.
     */
    private static boolean sFieldFetched;

    public static void setTintList(CompoundButton compoundButton, ColorStateList tint) {
        if (Build.VERSION.SDK_INT >= 21) {
            Api21Impl.setTintList(compoundButton, tint);
        } else if (compoundButton instanceof TintableCompoundButton) {
            ((TintableCompoundButton) compoundButton).setSupportButtonTintList(tint);
        }
    }

    /**
     * Below API 21, a button that is not TintableCompoundButton yields null here, and the setters
     * leave it untouched.
     */
    public static ColorStateList getTintList(CompoundButton compoundButton) {
        return Build.VERSION.SDK_INT >= 21 ? Api21Impl.getTintList(compoundButton) : compoundButton instanceof TintableCompoundButton ? ((TintableCompoundButton) compoundButton).getSupportButtonTintList() : null;
    }

    public static void setTintMode(CompoundButton compoundButton, PorterDuff.Mode tintMode) {
        if (Build.VERSION.SDK_INT >= 21) {
            Api21Impl.setTintMode(compoundButton, tintMode);
        } else if (compoundButton instanceof TintableCompoundButton) {
            ((TintableCompoundButton) compoundButton).setSupportButtonTintMode(tintMode);
        }
    }

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        // From API 23 the public getter exists, so reflection and the cached field are skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23Impl.getButtonDrawable(compoundButton);
        }
        // Before API 23 the drawable is only reachable through the private field.
        Field field = null;
        if (!sFieldFetched) {
            try {
                field = CompoundButton.class.getDeclaredField("mButtonDrawable");
                // The field is cached before setAccessible, so the null check below depends on the
                // lookup succeeding, not on access being granted.
                sButtonDrawableField = field;
                // The field is private, so without this call get would throw
                // IllegalAccessException.
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            sFieldFetched = true;
        }
        // Read into a local once, so the null check and the get both use the same value.
        Field field2 = sButtonDrawableField;
        if (field2 != null) {
            try {
                return (Drawable) field2.get(compoundButton);
            } catch (IllegalAccessException e2) {
                // Once cleared, later calls on older APIs skip reflection and return null for
                // every button, because sFieldFetched stays true.
                sButtonDrawableField = null;
            }
        }
        return null;
    }

    /**
     * Its methods are reached only after the SDK_INT >= 21 checks above.
     */
    static class Api21Impl {
        static void setTintList(CompoundButton compoundButton, ColorStateList tintList) {
            compoundButton.setButtonTintList(tintList);
        }

        static ColorStateList getTintList(CompoundButton compoundButton) {
            return compoundButton.getButtonTintList();
        }

        static void setTintMode(CompoundButton compoundButton, PorterDuff.Mode tintMode) {
            compoundButton.setButtonTintMode(tintMode);
        }
    }

    /**
     * Reached only after the SDK_INT >= 23 check in getButtonDrawable.
     */
    static class Api23Impl {
        static Drawable getButtonDrawable(CompoundButton compoundButton) {
            return compoundButton.getButtonDrawable();
        }
    }
}
