/*
 * Binds session rows: createHolder looks up the row's views by id, bind fills texts, visibility
 * and relative layout rules from a SessionRowInfo, and applyTheme adjusts the row's theme JSON
 * with per-row colors before styling the views from it. Both bind and applyTheme call the base
 * class first and then cast the holder and info to the session types, so they must only receive
 * holders made by createHolder and SessionRowInfo objects. Every view may be absent from a layout,
 * and each step skips a view whose lookup returned null.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;

public final class SessionRowBinder extends RowInflater {
    /**
     * Each field is null when the inflated layout has no view with the matching id, which is why
     * every use in bind and applyTheme checks for null first.
     */
    public static final class SessionViewHolder extends RowInflater.RowHolder {
        public TextView startView;
        public TextView endView;
        public TextView tagView;
        public LinearLayout hoursLayout;
        public ImageView checkmarkView;
        public ImageView expanderView;
        public TextView numberView;
        public View separatorView;
        public View sideBarView;

        public SessionViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Rewrites placeholder values in the node from rowNode() and then applies text, background,
     * checkmark, expander and border styles from that node to the views that exist.
     */
    @Override
    public final void applyTheme(RowInflater.RowHolder holder, BaseRowInfo baseRowInfo) {
        SessionViewHolder sessionViewHolder = (SessionViewHolder) holder;
        SessionRowInfo session2RowInfo = (SessionRowInfo) baseRowInfo;
        super.applyTheme(sessionViewHolder, session2RowInfo);
        JsonNode theme = rowNode();
        // A theme value containing the placeholder name is replaced by the row's color; any other
        // value containing a brace is an unfilled template and is removed so it is not applied
        // literally. This changes the node returned by rowNode() in place.
        String imageBackground = theme.path("image_view").path("background_color").asText();
        // Example: a background_color of "{tag_color}" with tagColor "#FF0000" becomes "#FF0000";
        // with an empty tagColor the same value contains a brace and is removed. path() yields an
        // empty string for absent keys, so a theme without image_view falls through both branches
        // untouched.
        if (!TextUtils.isEmpty(session2RowInfo.tagColor) && imageBackground.contains("tag_color")) {
            ((ObjectNode) theme.get("image_view")).put("background_color", session2RowInfo.tagColor);
        } else if (imageBackground.contains("{")) {
            ((ObjectNode) theme.get("image_view")).remove("background_color");
        }
        String tagFontColor = theme.path("tag").path("font_color").asText();
        // Same rule for the tag font color, using tagTitleColor as the replacement and
        // "tag_font_color" as the placeholder name.
        if (!TextUtils.isEmpty(session2RowInfo.tagTitleColor) && tagFontColor.contains("tag_font_color")) {
            ((ObjectNode) theme.get("tag")).put("font_color", session2RowInfo.tagTitleColor);
        } else if (tagFontColor.contains("{")) {
            ((ObjectNode) theme.get("tag")).remove("font_color");
        }
        // Unlike the two color checks, endDateHidden only has to be non-null, so an empty string
        // is still written into the theme as the hidden value.
        String endHidden = theme.path("datetime").path("_secondary").path("hidden").asText();
        if (session2RowInfo.endDateHidden != null && endHidden.contains("end_date_hidden")) {
            ((ObjectNode) theme.get("datetime").get("_secondary")).put("hidden", session2RowInfo.endDateHidden);
        } else if (endHidden.contains("{") && theme.get("datetime") != null && theme.get("datetime").get("_secondary") != null) {
            ((ObjectNode) theme.get("datetime").get("_secondary")).remove("hidden");
        }
        if (sessionViewHolder.startView != null) {
            Themer.applyTextStyle("datetime", sessionViewHolder.startView, theme, null);
        }
        if (sessionViewHolder.endView != null) {
            try {
                // theme.get("datetime") returns null when the theme has no datetime section, and
                // the resulting exception is caught below, so the end view simply keeps its
                // existing style.
                JsonNode secondaryTheme = theme.get("datetime").path(Themer.SpecificThemeSelector.Secondary.suffix);
                Themer.applyTextStyle("datetime", sessionViewHolder.endView, secondaryTheme, null);
            } catch (Exception e) {
                AppLog.log(TAG, "unable to apply secondary on datetime");
            }
        }
        if (sessionViewHolder.tagView != null) {
            Themer.applyTextStyle("tag", sessionViewHolder.tagView, theme, null);
        }
        if (sessionViewHolder.sideBarView != null) {
            // The side bar takes its background from the image_view section, the one whose
            // background_color may have been replaced by the row's tag color above.
            Themer.applyBackground("image_view", sessionViewHolder.sideBarView, theme, null);
        }
        if (sessionViewHolder.checkmarkView != null) {
            // The checkmark receives rowNode() itself rather than the local theme reference.
            Themer.applyCheckmark(sessionViewHolder.checkmarkView, rowNode());
        }
        if (sessionViewHolder.numberView != null) {
            // The number view shares the tag section's text style.
            Themer.applyTextStyle("tag", sessionViewHolder.numberView, theme, null);
        }
        if (sessionViewHolder.expanderView != null) {
            Themer.applyExpanderColor("title", sessionViewHolder.expanderView, theme);
        }
        if (sessionViewHolder.separatorView != null) {
            Themer.applyBorders(sessionViewHolder.separatorView, theme);
        }
    }

    /**
     * Sets texts, visibility and layout rules; each field shown here is hidden with GONE (8) when
     * its value is null or empty and shown with VISIBLE (0) otherwise.
     */
    @Override
    public final void bind(RowInflater.RowHolder holder, BaseRowInfo baseRowInfo) {
        boolean showEnd;
        boolean showStart;
        SessionViewHolder sessionViewHolder = (SessionViewHolder) holder;
        SessionRowInfo session2RowInfo = (SessionRowInfo) baseRowInfo;
        super.bind(sessionViewHolder, session2RowInfo);
        String startText = session2RowInfo.start;
        String endText = session2RowInfo.end;
        String hideHoursValue = session2RowInfo.hideHours;
        String tagText = session2RowInfo.tag;
        String checkedState = session2RowInfo.registered;
        // getLineCount() is 0 while the title has no layout yet, so before the first layout pass
        // the subtitle is limited to one line; a title already laid out on one line lets the
        // subtitle use two.
        if (sessionViewHolder.title != null && sessionViewHolder.subtitle != null && sessionViewHolder.title.getLineCount() == 1) {
            sessionViewHolder.subtitle.setMaxLines(2);
        } else if (sessionViewHolder.subtitle != null) {
            sessionViewHolder.subtitle.setMaxLines(1);
        }
        // Start time is set and shown only when present; an empty value removes the view from the
        // layout instead of leaving a blank gap.
        if (sessionViewHolder.startView != null) {
            if (!TextUtils.isEmpty(startText)) {
                showStart = true;
            } else {
                showStart = false;
            }
            if (showStart) {
                sessionViewHolder.startView.setText(startText);
                sessionViewHolder.startView.setVisibility(0);
            } else {
                sessionViewHolder.startView.setVisibility(8);
            }
        }
        if (sessionViewHolder.endView != null) {
            if (!TextUtils.isEmpty(endText)) {
                showEnd = true;
            } else {
                showEnd = false;
            }
            if (showEnd) {
                sessionViewHolder.endView.setText(endText);
                sessionViewHolder.endView.setVisibility(0);
            } else {
                sessionViewHolder.endView.setVisibility(8);
            }
        }
        // The tag view follows the same present-or-gone rule; its placement is adjusted below
        // according to hideHours.
        if (sessionViewHolder.tagView != null) {
            if (!TextUtils.isEmpty(tagText)) {
                sessionViewHolder.tagView.setText(tagText);
                sessionViewHolder.tagView.setVisibility(0);
            } else {
                sessionViewHolder.tagView.setVisibility(8);
            }
        }
        // When hours are hidden, the tag moves below the title and the subtitle sits to its right,
        // filling the freed space. Otherwise the hours are shown again and both rules are cleared.
        if (!TextUtils.isEmpty(hideHoursValue)) {
            // Any non-empty hideHours string, whatever its content, hides the hours block.
            if (sessionViewHolder.hoursLayout != null) {
                sessionViewHolder.hoursLayout.setVisibility(8);
            }
            if (sessionViewHolder.tagView != null) {
                // 3 is RelativeLayout.BELOW
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sessionViewHolder.tagView.getLayoutParams();
                // The cast requires the tag view's parent to be a RelativeLayout; other layout
                // params would throw ClassCastException.
                layoutParams.addRule(3, com.datadog.android.R.id.title);
                sessionViewHolder.tagView.setLayoutParams(layoutParams);
                if (sessionViewHolder.subtitle != null) {
                    // 1 is RelativeLayout.RIGHT_OF
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) sessionViewHolder.subtitle.getLayoutParams();
                    layoutParams2.addRule(1, com.infiniti.meetings.R.id.tag);
                    sessionViewHolder.subtitle.setLayoutParams(layoutParams2);
                }
            }
        } else {
            if (sessionViewHolder.hoursLayout != null) {
                sessionViewHolder.hoursLayout.setVisibility(0);
            }
            if (sessionViewHolder.tagView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sessionViewHolder.tagView.getLayoutParams();
                // An anchor of 0 clears the BELOW rule, so a holder whose views were earlier bound
                // to a row that hid hours does not keep the moved layout.
                layoutParams.addRule(3, 0);
                sessionViewHolder.tagView.setLayoutParams(layoutParams);
                if (sessionViewHolder.subtitle != null) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) sessionViewHolder.subtitle.getLayoutParams();
                    // Clears the RIGHT_OF rule on the subtitle in the same way.
                    layoutParams2.addRule(1, 0);
                    sessionViewHolder.subtitle.setLayoutParams(layoutParams2);
                }
            }
        }
        // Any non-empty registered value shows the checkmark; an empty or null one hides it.
        if (!TextUtils.isEmpty(checkedState)) {
            if (sessionViewHolder.checkmarkView != null) {
                sessionViewHolder.checkmarkView.setVisibility(0);
            }
        } else if (sessionViewHolder.checkmarkView != null) {
            sessionViewHolder.checkmarkView.setVisibility(8);
        }
        // The expander is shown for every bound row that has one, whatever the row's data.
        if (sessionViewHolder.expanderView != null) {
            sessionViewHolder.expanderView.setVisibility(0);
        }
    }

    /**
     * Fills both the base holder fields (title, subtitle, image, badge) and the session fields;
     * lookups for ids missing from the layout leave those fields null, which bind and applyTheme
     * tolerate.
     */
    @Override
    public final RowInflater.RowHolder createHolder(View view) {
        SessionViewHolder sessionViewHolder = new SessionViewHolder(view);
        sessionViewHolder.title = (TextView) view.findViewById(com.datadog.android.R.id.title);
        sessionViewHolder.subtitle = (TextView) view.findViewById(com.infiniti.meetings.R.id.subtitle);
        sessionViewHolder.image = (ImageView) view.findViewById(com.infiniti.meetings.R.id.image);
        sessionViewHolder.badge = (TextView) view.findViewById(com.infiniti.meetings.R.id.badge);
        sessionViewHolder.startView = (TextView) view.findViewById(com.infiniti.meetings.R.id.start);
        sessionViewHolder.endView = (TextView) view.findViewById(com.infiniti.meetings.R.id.end);
        sessionViewHolder.tagView = (TextView) view.findViewById(com.infiniti.meetings.R.id.tag);
        sessionViewHolder.hoursLayout = (LinearLayout) view.findViewById(com.infiniti.meetings.R.id.layout_hours);
        sessionViewHolder.checkmarkView = (ImageView) view.findViewById(com.infiniti.meetings.R.id.checkmark);
        sessionViewHolder.expanderView = (ImageView) view.findViewById(com.infiniti.meetings.R.id.expander);
        sessionViewHolder.numberView = (TextView) view.findViewById(com.infiniti.meetings.R.id.number);
        sessionViewHolder.separatorView = view.findViewById(com.infiniti.meetings.R.id.separator);
        sessionViewHolder.sideBarView = view.findViewById(com.infiniti.meetings.R.id.side_bar);
        return sessionViewHolder;
    }
}
