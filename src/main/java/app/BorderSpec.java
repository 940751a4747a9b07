/*
 * Value type describing a border through its style, effect, effect intensity and an optional dash
 * array, all held in final fields. Every constructor chains down to the four-argument one, which
 * fills in NO_EFFECT when no effect is given. It sets an intensity of 2.0 for CLOUDY and 0.0 for
 * other effects, and the three shared constants are built through the same chain. Equality and
 * hashing cover all four fields.
 */
package app;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BorderSpec
{
    public static final BorderSpec CLOUDY;
    public static final BorderSpec NONE;
    public static final BorderSpec SOLID;
    public final BorderEffect effect;
    public final float intensity;
    public final List<Integer> dashArray;
    public final BorderStyle style;
    
    static {
        NONE = new BorderSpec(BorderStyle.NONE);
        SOLID = new BorderSpec(BorderStyle.SOLID);
        // CLOUDY ends up with style SOLID, effect CLOUDY, intensity 2.0 and a null dash array.
        CLOUDY = new BorderSpec(BorderStyle.SOLID, BorderEffect.CLOUDY, (List<Integer>)null);
    }
    
    public BorderSpec(final BorderStyle borderStyle) {
        // For example, new BorderSpec(SOLID) gives effect NO_EFFECT, intensity 0.0 and a null dash
        // array.
        this(borderStyle, (List<Integer>)null);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BorderSpec)) {
            return false;
        }
        final BorderSpec borderSpec = (BorderSpec)o;
        // Float.compare makes two NaN intensities equal and keeps 0.0 and -0.0 apart, which agrees
        // with the boxed Float hash used in hashCode.
        return Float.compare(borderSpec.intensity, this.intensity) == 0 && this.style == borderSpec.style && this.effect == borderSpec.effect && Objects.equals(this.dashArray, borderSpec.dashArray);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(this.style, this.effect, this.intensity, this.dashArray);
    }
    
    public BorderSpec(final BorderStyle borderStyle, final List<Integer> list) {
        this(borderStyle, BorderEffect.NO_EFFECT, list);
    }
    
    public BorderSpec(final BorderStyle borderStyle, final BorderEffect borderEffect, final List<Integer> list) {
        this(borderStyle, borderEffect, (borderEffect == BorderEffect.CLOUDY) ? 2.0f : 0.0f, (List<Integer>)list);
    }
    
    public BorderSpec(final BorderStyle borderStyle, final BorderEffect borderEffect, final float n, final List<Integer> list) {
        // DASHED needs at least one dash entry, while other styles accept a null or empty list; a
        // null style fails this test and goes on to the checks below.
        if (borderStyle == BorderStyle.DASHED && (list == null || list.isEmpty())) {
            throw new IllegalArgumentException("You need to specify non-empty dash array when using DASHED border style.");
        }
        ik.a(borderStyle, "borderStyle");
        ik.a(borderEffect, "borderEffect");
        this.style = borderStyle;
        this.effect = borderEffect;
        this.intensity = n;
        // The copy means later changes to the caller's list do not reach this spec; a null list
        // stays null rather than becoming empty.
        this.dashArray = ((list != null) ? new ArrayList<Integer>(list) : null);
    }
}
