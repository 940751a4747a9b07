/*
 * Compound view pairing an icon with a text label that share one tint list. Every constructor
 * passes its styled attributes to init. init inflates the child layout into this view and looks up
 * both children. It then applies the activated flag, tint, icon and text from the attributes.
 * setIcon and setEnabled later keep the icon and label in step.
 */
package o;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class IconLabelView extends RelativeLayout
{
    ImageView iconView;
    private LabelView labelView;
    private ColorStateList colorStateList;

    @Override
    public void setEnabled(final boolean enabled) {
        this.iconView.setEnabled(enabled);
        this.labelView.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Requires a non-null drawable. mutate comes before wrapping so the tint applied here does not
     * spread to other drawables loaded from the same resource.
     */
    public void setIcon(final Drawable drawable) {
        drawable.mutate();
        final Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrapped, this.colorStateList);
        this.iconView.setImageDrawable(wrapped);
    }

    public IconLabelView(final Context context) {
        // With no attribute set, the styled attributes come from the theme alone.
        super(context, null, 2130969718);
        this.init(context.getTheme().obtainStyledAttributes(com.infiniti.meetings.R.styleable.IconLabelView));
    }

    public IconLabelView(final Context context, final AttributeSet set) {
        this(context, set, 2130969718);
    }

    public IconLabelView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.init(context.getTheme().obtainStyledAttributes(set, com.infiniti.meetings.R.styleable.IconLabelView, n, 0));
    }

    private void init(final TypedArray typedArray) {
        LayoutInflater.from(this.getContext()).inflate(2131624346, this, true);
        this.iconView = (ImageView)this.findViewById(com.infiniti.meetings.R.id.pspdf__icon);
        this.labelView = (LabelView)this.findViewById(com.infiniti.meetings.R.id.pspdf__label);
        this.setFocusable(true);
        // Attribute index 0 is the activated flag, 1 the icon resource and 2 the tint list.
        this.setActivated(typedArray.getBoolean(0, false));
        final ColorStateList colorStateList = typedArray.getColorStateList(2);
        if (colorStateList != null) {
            this.colorStateList = colorStateList;
        }
        else {
            // When the attributes give no tint, a color state list resource is used as the
            // fallback.
            this.colorStateList = ContextCompat.getColorStateList(this.getContext(), 2131100027);
        }
        final int resourceId = typedArray.getResourceId(1, -1);
        // -1 is the default when the attribute is absent, so no icon is set in that case.
        if (resourceId != -1) {
            final Drawable drawable = AppCompatResources.getDrawable(this.getContext(), resourceId);
            if (drawable != null) {
                drawable.mutate();
                final Drawable wrapped = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(wrapped, this.colorStateList);
                this.iconView.setImageDrawable(wrapped);
            }
        }
        this.labelView.setTextColor(this.colorStateList);
        final CharSequence text = typedArray.getText(com.infiniti.meetings.R.styleable.IconLabelView_pspdf__iconLabelText);
        if (text != null) {
            this.labelView.setText(text);
        }
        // Recycling happens only after every attribute has been read; the TypedArray must not be
        // used afterwards.
        typedArray.recycle();
    }
}
