/*
 * Binds and themes session rows in a list. createViewHolder looks up the row's child views once
 * and stores them in ViewHolder, and any of them may be absent. For that reason bind and
 * applyTheme touch each view only when it was found. After the parent binder runs, bind fills the
 * tag, date and time, track colour indicator and check mark from a SessionRowInfo. applyTheme
 * styles the same views from the binder's theme node. Both methods expect the holder built by
 * createViewHolder and a SessionRowInfo; any other type makes the casts throw ClassCastException.
 */
package app;

import o.AppLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;

public final class SessionRowBinder extends TitledRowBinder
{
    @Override
    public final void applyTheme(final RowBinder.Holder holder, final BaseRowInfo baseRowInfo) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        super.applyTheme(viewHolder, (SessionRowInfo)baseRowInfo);
        // One theme node styles every view below except the separator, which is themed from the
        // list theme.
        final JsonNode themeNode = this.getThemeNode();
        if (viewHolder.tagView != null) {
            Themer.applyTextStyle("tag", viewHolder.tagView, themeNode, null);
        }
        if (viewHolder.datetimeView != null) {
            Themer.applyTextStyle("datetime", viewHolder.datetimeView, themeNode, null);
        }
        if (viewHolder.trackIndicatorView != null) {
            Themer.applyBackground("track_tag", viewHolder.trackIndicatorView, themeNode, null);
        }
        if (viewHolder.checkView != null) {
            Themer.themeCheckIcon(viewHolder.checkView, themeNode);
        }
        if (viewHolder.expanderView != null) {
            Themer.applyExpanderColor("title", viewHolder.expanderView, themeNode);
        }
        if (viewHolder.separatorView != null) {
            Themer.themeSeparator(viewHolder.separatorView, this.getListTheme());
        }
    }
    
    @Override
    public final void bind(final RowBinder.Holder holder, final BaseRowInfo baseRowInfo) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        final SessionRowInfo sessionRowInfo = (SessionRowInfo)baseRowInfo;
        super.bind(viewHolder, sessionRowInfo);
        final String tag = sessionRowInfo.tag;
        final String trackColor = sessionRowInfo.trackColor;
        final String tagTextColor = sessionRowInfo.tagTextColor;
        final String tagColor = sessionRowInfo.tagColor;
        final String indicatorColor = sessionRowInfo.indicatorColor;
        final JsonNode themeNode = this.getThemeNode();
        // Text and colours are set only for a non-empty tag; an empty or null tag makes the view
        // INVISIBLE (4), so it keeps its space in the layout.
        if (viewHolder.tagView != null) {
            if (!TextUtils.isEmpty((CharSequence)tag)) {
                viewHolder.tagView.setText((CharSequence)tag);
                // 0 is View.VISIBLE; it is set explicitly because an earlier bind on the same
                // holder may have left the view INVISIBLE.
                viewHolder.tagView.setVisibility(0);
                // The track, tag and tag-text colours are passed as given, so any of them may be
                // empty or null here.
                Themer.themeTextViewWithColors("tag", viewHolder.tagView, themeNode, trackColor, tagColor, tagTextColor);
            }
            else {
                viewHolder.tagView.setVisibility(4);
            }
        }
        final String datetime = sessionRowInfo.datetime;
        // Same rule as the tag: a non-empty value is shown, otherwise the view becomes INVISIBLE
        // and keeps its space.
        if (viewHolder.datetimeView != null) {
            if (!TextUtils.isEmpty((CharSequence)datetime)) {
                viewHolder.datetimeView.setText((CharSequence)datetime);
                viewHolder.datetimeView.setVisibility(0);
            }
            else {
                viewHolder.datetimeView.setVisibility(4);
            }
        }
        final ThemeHelper themeHelper = ThemeHelper.getOrCreate();
        // indicatorColor takes priority over trackColor. With indicatorColor empty and trackColor
        // set, the bar takes trackColor; with both empty the background is left as it was.
        if (viewHolder.trackIndicatorView != null) {
            if (!TextUtils.isEmpty((CharSequence)indicatorColor)) {
                final View trackIndicatorView = viewHolder.trackIndicatorView;
                final int color = themeHelper.parseColor(indicatorColor, 0);
                if (trackIndicatorView != null) {
                    trackIndicatorView.setBackgroundColor(color);
                }
            }
            else if (!TextUtils.isEmpty((CharSequence)trackColor)) {
                final View trackIndicatorView2 = viewHolder.trackIndicatorView;
                final int color2 = themeHelper.parseColor(trackColor, 0);
                if (trackIndicatorView2 != null) {
                    trackIndicatorView2.setBackgroundColor(color2);
                }
            }
        }
        if (viewHolder.checkView != null) {
            // 8 is View.GONE. The check starts hidden and is shown only when registered parses as
            // true, which Boolean.parseBoolean gives only for "true" in any letter case; null or
            // any other text leaves it gone.
            viewHolder.checkView.setVisibility(8);
            try {
                if (Boolean.parseBoolean(sessionRowInfo.registered)) {
                    viewHolder.checkView.setVisibility(0);
                }
            }
            catch (Exception ex) {
                AppLog.error(this.logTag, "Unable to parse boolean from registered string");
            }
        }
    }
    
    @Override
    public final RowBinder.Holder createViewHolder(final View view) {
        // findViewById returns null for ids missing from the inflated layout, which is why the
        // session views are null-checked before use.
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.titleView = (TextView)view.findViewById(com.datadog.android.R.id.title);
        viewHolder.subtitleView = (TextView)view.findViewById(com.infiniti.meetings.R.id.subtitle);
        viewHolder.imageView = (ImageView)view.findViewById(com.infiniti.meetings.R.id.image);
        viewHolder.badgeView = (TextView)view.findViewById(com.infiniti.meetings.R.id.badge);
        viewHolder.tagView = (TextView)view.findViewById(com.infiniti.meetings.R.id.tag);
        viewHolder.datetimeView = (TextView)view.findViewById(com.infiniti.meetings.R.id.start);
        viewHolder.trackIndicatorView = view.findViewById(com.infiniti.meetings.R.id.track_indicator);
        viewHolder.checkView = (ImageView)view.findViewById(com.infiniti.meetings.R.id.image_orange_check);
        viewHolder.expanderView = (ImageView)view.findViewById(com.infiniti.meetings.R.id.expander);
        viewHolder.separatorView = view.findViewById(com.infiniti.meetings.R.id.separator);
        return viewHolder;
    }
    
    /**
     * Holder that adds the session-specific views to the parent holder's fields; createViewHolder
     * fills them, and each may be null.
     */
    public static final class ViewHolder extends TitledRowBinder.RowViewHolder
    {
        ImageView checkView;
        ImageView expanderView;
        View separatorView;
        TextView datetimeView;
        View trackIndicatorView;
        TextView tagView;
        
        public ViewHolder(final View view) {
            super(view);
        }
    }
}
