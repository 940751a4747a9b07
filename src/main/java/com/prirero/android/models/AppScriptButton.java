/*
 * Models one scripted action button bound from JSON and builds its view. addAction inflates a
 * button layout, applies padding, text style, size and color from a FooterToolbarText, places the
 * icon and label according to labelPosition, tags the root with the action's path and attaches an
 * AppScriptButtonClickListener only when the button is enabled. The shorter addAction overload
 * supplies a FooterToolbarText built from the parent's context.
 */
package com.prirero.android.models;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.infiniti.meetings.R;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.modules.feed.toolbar.FooterToolbarText;

import java.io.Serializable;

import androidx.core.widget.TextViewCompat;
import app.ImageLoader;

public class AppScriptButton implements Serializable {
    private static final long serialVersionUID = -1260681823461781157L;
    private static final int NO_OPACITY = 255;
    /**
     * Alpha values on the 0–255 scale that setImageAlpha uses; 127 dims a disabled icon to about
     * half.
     */
    private static final int HALF_OPACITY = 127;

    enum LabelPosition {
        @JsonProperty("left")
        LEFT("left"),
        @JsonProperty("right")
        RIGHT("right");

        private String value;

        LabelPosition(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return value;
        }
    }

    private String iconUrl;

    @JsonProperty("order")
    private int order;

    @JsonProperty("disabled")
    private boolean disabled;

    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("action")
    private AppScriptInfo action;

    /**
     * Defaults to RIGHT when the JSON has no label_position, giving the icon-then-label
     * arrangement.
     */
    @JsonProperty("label_position")
    private LabelPosition labelPosition = LabelPosition.RIGHT;

    private String label;

    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("icon_url")
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    @JsonDeserialize(as = String.class)
    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public AppScriptInfo getAction() {
        return action;
    }

    public void addAction(ViewGroup parent, BlockCreator.BlockViewHolder holder, final BlockInfo blockInfo, AppScriptButtonClickListener.OnResult onScriptAfterProcessed) {
        addAction(parent, holder, blockInfo, onScriptAfterProcessed, new FooterToolbarText(parent.getContext()));
    }

    public void addAction(ViewGroup parent, BlockCreator.BlockViewHolder holder, final BlockInfo blockInfo, AppScriptButtonClickListener.OnResult onScriptAfterProcessed, FooterToolbarText footerToolbarText) {
        Context context = parent.getContext();
        // attachToRoot is false, so the root is not yet in parent; it is added only at the end,
        // once all layout params are set.
        RelativeLayout buttonRoot = (RelativeLayout) LayoutInflater.from(context).inflate(2131624161, parent, false);

        // Each side is cleared on its own while the other three paddings are read back, so with
        // both flags set left and right become 0 and top and bottom are kept.
        if (footerToolbarText.getRemoveLeftParentPadding()) {
            buttonRoot.setPadding(0,
                    buttonRoot.getPaddingTop(),
                    buttonRoot.getPaddingRight(),
                    buttonRoot.getPaddingBottom());
        }

        if (footerToolbarText.getRemoveRightParentPadding()) {
            buttonRoot.setPadding(buttonRoot.getPaddingLeft(),
                    buttonRoot.getPaddingTop(),
                    0,
                    buttonRoot.getPaddingBottom());
        }

        TypedValue outValue = new TypedValue();
        // Resolves the theme's borderless selectable background so the button shows touch
        // feedback; with resolveRefs true, outValue.resourceId holds the drawable to use.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        buttonRoot.setBackgroundResource(outValue.resourceId);

        TextView label = (TextView) buttonRoot.findViewById(R.id.tvActionLabel);
        // A style of 0 means none, so the layout's own appearance is kept; the style is applied
        // before size and color so those explicit values override it.
        if (footerToolbarText.getLabelStyle() != 0) {
            TextViewCompat.setTextAppearance(label, footerToolbarText.getLabelStyle());
        }

        label.setText(this.label);
        label.setContentDescription(this.label);
        // The size is applied as raw pixels, so getTextSize must already be in px, not sp.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, footerToolbarText.getTextSize());
        label.setTextColor(footerToolbarText.getTextColor());

        final ImageView icon = (ImageView) buttonRoot.findViewById(R.id.ivActionIcon);

        RelativeLayout.LayoutParams buttonRootLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();

        // A null or empty iconUrl hides the icon with GONE, freeing its space. When shown, the
        // action path also serves as the icon's content description.
        if (!TextUtils.isEmpty(iconUrl)) {
            icon.setVisibility(View.VISIBLE);
            ImageLoader.load(iconUrl, icon);
            icon.setContentDescription(action.getPath());
        } else {
            icon.setVisibility(View.GONE);
        }

        // LEFT puts the label at the parent's left with a trailing margin and the icon after it;
        // RIGHT and default put the icon at the left with the margin after it and the label after
        // the icon. The same dimension resource sets the gap in both cases.
        switch (labelPosition) {
            case LEFT:
                labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                labelLayoutParams.rightMargin = (int) context.getResources().getDimension(2131165432);

                // Place icon right of the label
                iconLayoutParams.addRule(RelativeLayout.RIGHT_OF, label.getId());
                break;
            case RIGHT:
            default:
                // Icon attached to the parent's left, label right of the icon
                iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                iconLayoutParams.rightMargin = (int) context.getResources().getDimension(2131165432);
                labelLayoutParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
                break;
        }

        // A fresh wrap-content LayoutParams replaces the inflated one, so the root's outer margins
        // come only from footerToolbarText.
        buttonRootLayoutParams.leftMargin = footerToolbarText.getMarginLeft();
        buttonRootLayoutParams.rightMargin = footerToolbarText.getMarginRight();

        icon.setLayoutParams(iconLayoutParams);
        label.setLayoutParams(labelLayoutParams);
        buttonRoot.setLayoutParams(buttonRootLayoutParams);
        // action must be non-null here, and also above when an icon is shown, because getPath is
        // called on it.
        buttonRoot.setTag(action.getPath());

        // A disabled button gets a half-transparent icon and no click listener, so taps do
        // nothing; an enabled one gets full opacity and a listener that receives the block, this
        // button, the holder and the result callback.
        if (!isDisabled()) {
            icon.setImageAlpha(NO_OPACITY);

            buttonRoot.setOnClickListener(
                    new AppScriptButtonClickListener(
                            null,
                            blockInfo,
                            AppScriptButton.this,
                            holder,
                            onScriptAfterProcessed));
        } else {
            icon.setImageAlpha(HALF_OPACITY);
        }

        parent.addView(buttonRoot);
    }
}
