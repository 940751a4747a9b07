/*
 * Builds a toggle block that shows either a switch or a checkbox, chosen by the content's type
 * string, with an optional title and subtitle beside it. setupBlockView picks the visible control
 * and arranges the text with RelativeLayout rules. It also sets the checked and enabled state and,
 * for enabled blocks, runs the toggle action as an app script on each change. themeBlockView
 * colors the chosen control from theme directives, building its tints as checked/unchecked color
 * lists, and the holder reports the state of whichever control is visible.
 */
package com.prirero.android.models.block.common;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import o.AppLogger;
import o.MustacheHelper;
import o.ServiceLocator;

public class ToggleBlockCreator extends NewBlockCreator<ToggleContent, ToggleBlockCreator.ToggleViewHolder> {

    private static final String THEME_TEXT_SIZE = "text_size";

    private static final String THEME_LABEL_COLOR = "color_label";
    private static final String THEME_TOGGLE_ON = "color_toggle_on";
    private static final String THEME_TOGGLE_OFF = "color_toggle_off";
    private static final String THEME_TRACK_ON = "color_track_on";
    private static final String THEME_TRACK_OFF = "color_track_off";


    ToggleBlockCreator() {
    }

    @Override
    public ToggleBlockCreator setupBlockView() {
        super.setupBlockView();

        final CompoundButton toggle;
        // A type string matching neither "switch" nor "checkbox" stops setup here with an
        // exception.
        final Type type = Type.fromValue(getBlockContent().getType());
        switch (type) {
            case SWITCH:
                toggle = viewHolder.mSwitch;
                viewHolder.mSwitch.setVisibility(View.VISIBLE);
                viewHolder.mCheckbox.setVisibility(View.GONE);
                break;
            case CHECKBOX:
                toggle = viewHolder.mCheckbox;
                viewHolder.mSwitch.setVisibility(View.GONE);
                viewHolder.mCheckbox.setVisibility(View.VISIBLE);
                break;
            default:
                throw new RuntimeException("Toggle Block unsupported type (" + getBlockContent().getType() + ")");
        }

        // addRule adds to whatever rules these params already carry and does not clear them.
        final LayoutParams titleParams = (LayoutParams) viewHolder.titleView.getLayoutParams();
        final LayoutParams subtitleParams = (LayoutParams) viewHolder.subtitle.getLayoutParams();

        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(getBlockContent().getTitleText());
            // With a title, the title sits left of the control and the subtitle goes below it.
            // Without one, the subtitle is centered vertically.
            titleParams.addRule(RelativeLayout.LEFT_OF, toggle.getId());
            subtitleParams.addRule(RelativeLayout.BELOW, viewHolder.titleView.getId());
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
            subtitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(getBlockContent().getSubtitle());
            // With a subtitle, the title is pinned to the top so the two stack. Without one, the
            // title is centered vertically on its own.
            subtitleParams.addRule(RelativeLayout.LEFT_OF, toggle.getId());
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        viewHolder.titleView.setLayoutParams(titleParams);
        viewHolder.subtitle.setLayoutParams(subtitleParams);

        // A disabled toggle always shows unchecked, whatever isSelected says. The listener below
        // is attached after this, so setting the initial state does not fire it.
        toggle.setChecked(getBlockContent().isSelected() && getBlockContent().isEnabled());
        toggle.setEnabled(getBlockContent().isEnabled());

        if (getBlockContent().isEnabled()) {
            final AppScriptInfo toggleAction = getActions().getToggle();
            if (null != toggleAction) {
                // The listener ignores isChecked and runs the same script on every flip in either
                // direction. Any exception from the script is logged, not rethrown.
                toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    try {
                        ServiceLocator.appScriptsExecutor().executeAppScript(toggleAction);
                    } catch (Exception e) {
                        AppLogger.error(e);
                    }
                });
            }
        } else {
            // A disabled block has any click listener on the whole block view removed.
            viewHolder.getBlockView().setOnClickListener(null);
        }

        return this;
    }

    @Override
    public ToggleBlockCreator themeBlockView() {
        final JsonNode theme = getBlockDirectives();

        Themer.applyBackground(viewHolder.getBlockView(), theme, null);

        // The label color is rendered as a Mustache template with the block's render values before
        // it is parsed. Like the text size, it is applied to the switch even when the checkbox is
        // the visible control.
        if (theme.has(THEME_LABEL_COLOR)) {
            viewHolder.mSwitch.setTextColor(ThemeHelper.getOrCreate().parseColor(
                    MustacheHelper.render(theme.path(THEME_LABEL_COLOR).asText(), getRenderValues())
            ));
        }

        if (theme.has(THEME_TEXT_SIZE)) {
            // One-argument setTextSize takes scaled pixels, so "text_size": 14 gives 14sp.
            viewHolder.mSwitch.setTextSize(theme.path(THEME_TEXT_SIZE).asInt());
        }

        final Type type = Type.fromValue(getBlockContent().getType());
        switch (type) {
            case SWITCH:
                viewHolder.mSwitch.setThumbTintList(getTint(theme, type));
                viewHolder.mSwitch.setTrackTintList(getTrackTint(theme));
                Themer.applyTextStyle("title", viewHolder.mSwitch, theme, null);
                break;

            case CHECKBOX:
                viewHolder.mCheckbox.setSupportButtonTintList(getTint(theme, type));
                Themer.applyTextStyle("title", viewHolder.mCheckbox, theme, null);
                break;
        }
        Themer.applyTextStyle("subtitle", viewHolder.subtitle, theme, null);

        return this;
    }

    /**
     * When checked, the tint uses "color_toggle_on", or the accent color if absent. When
     * unchecked, it uses "color_toggle_off", or a base color that depends on the type.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private ColorStateList getTint(JsonNode theme, Type type) {

        int baseColor;
        switch (type) {
            case SWITCH:
                baseColor = Color.parseColor("#FAFAFA");
                break;
            case CHECKBOX:
                // Alpha 138 of 255 is about 54% opaque black.
                baseColor = ColorUtils.setAlphaComponent(Color.BLACK, 138);
                break;
            default:
                baseColor = 0;
                break;
        }

        final int on = theme.has(THEME_TOGGLE_ON) ? Color.parseColor(theme.path(THEME_TOGGLE_ON).asText()) :
                Themer.getAccentColor();

        final int off = theme.has(THEME_TOGGLE_OFF) ? Color.parseColor(theme.path(THEME_TOGGLE_OFF).asText()) :
                baseColor;

        // A negative attribute in a state spec means that state is absent, so the first row
        // matches unchecked and the second checked. Colors pair with the states by index.
        final int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked },
                new int[] { android.R.attr.state_checked }
        };
        final int[] colors = new int[] {
                off,
                on
        };
        return new ColorStateList(states, colors);
    }

    /**
     * The track uses "color_track_on", or the accent color at alpha 128 (about half), when
     * checked. It uses "color_track_off", or translucent black, when unchecked.
     */
    private ColorStateList getTrackTint(JsonNode theme) {

        final int on = theme.has(THEME_TRACK_ON) ? Color.parseColor(theme.path(THEME_TRACK_ON).asText()) :
                ColorUtils.setAlphaComponent(Themer.getAccentColor(), 128);

        // 255 * 0.22 = 56.1, which the cast truncates to alpha 56.
        final int off = theme.has(THEME_TRACK_OFF) ? Color.parseColor(theme.path(THEME_TRACK_OFF).asText()) :
                //noinspection NumericCastThatLosesPrecision
                ColorUtils.setAlphaComponent(Color.BLACK, (int) (255 * 0.22));

        final int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked },
                new int[] { android.R.attr.state_checked }
        };
        final int[] colors = new int[] {
                off,
                on
        };
        return new ColorStateList(states, colors);
    }

    enum Type {
        SWITCH("switch"),
        CHECKBOX("checkbox");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Matching is by exact, case-sensitive string, and null or an unknown value returns null.
         */
        public static Type fromValue(String t) {
            for (Type type : values()) {
                if (type.value.equals(t)) {
                    return type;
                }
            }

            return null;
        }
    }

    public static class ToggleViewHolder extends BlockCreator.BlockViewHolder {

        private final SwitchCompat mSwitch;
        private final AppCompatCheckBox mCheckbox;
        private final TextView subtitle;

        public ToggleViewHolder(ViewGroup itemView) {
            super(itemView);

            mSwitch = (SwitchCompat) itemView.findViewById(R.id.toggleSwitch);
            mCheckbox = (AppCompatCheckBox) itemView.findViewById(R.id.toggleCheckbox);
            subtitle = (TextView) itemView.findViewById(R.id.toggleSubtitle);
        }

        @Override
        public Object getInputValue() {
            // setupBlockView makes only the chosen control visible, so the checkbox's visibility
            // decides which Boolean state is returned.
            return mCheckbox.getVisibility() == View.VISIBLE ? mCheckbox.isChecked() : mSwitch.isChecked();
        }

        @Override
        public int getBlockTitleId() {
            return R.id.toggleTitle;
        }
    }
}
