/*
 * Shows notification records, each a map from string keys to values, as list rows with a title, a
 * subtitle and a formatted date. Records are accepted only while their notify_date, given in
 * seconds, lies in the future, and addAll marks each record as processed before passing it through
 * that same check. getView reuses row views through a holder and renders the title and subtitle as
 * Mustache templates against an empty set of values.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.infiniti.meetings.R;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.RenderValues;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import o.MustacheHelper;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NotificationAdapter extends ArrayAdapter<Map<String, Object>> {

    public NotificationAdapter(Context context) {
        super(context, 0);
    }

    private long getTimeStamp(Object dateObj) {
        // 0 is passed as the default, so a record without a usable date is treated as time zero
        // and is then rejected by add.
        long timestamp = CouchTyper.asLong(dateObj, 0L);
        // Converts seconds to milliseconds, for example 90 to 90000, so the value can be compared
        // with System.currentTimeMillis and printed by Joda.
        return TimeUnit.SECONDS.toMillis(timestamp);
    }

    @Override
    public void add(Map<String, Object> item) {
        long timeStampFuture = getTimeStamp(item.get("notify_date")); // get future arrive notice
        long timeStampNow = System.currentTimeMillis(); // timestamp now

        // The comparison is strict, so a notification due exactly now is dropped as well.
        if (timeStampFuture > timeStampNow) {
            super.add(item);
        }
    }

    @Override
    public void addAll(Collection<? extends Map<String, Object>> collection) {
        for (Map<String, Object> map : collection) {
            // The caller's maps are changed in place, including those that add then rejects.
            map.put("status", "processed");
            // Going through this.add applies the future-date check to each record.
            this.add(map);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No values are supplied, so the title and subtitle templates are rendered without any
        // data of their own.
        RenderValues renderValues = new RenderValues();

        NoticeViewHolder viewHolder;

        // A recycled row already carries its holder as the view tag, so the findViewById lookups
        // run only for newly inflated rows.
        if (convertView != null) {
            viewHolder = (NoticeViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_notice, parent, false);
            viewHolder = new NoticeViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.notice_title);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.notice_subtitle);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.notice_date_time);


            convertView.setTag(viewHolder);
        }

        Map<String, Object> item = getItem(position);


        // Missing or null fields set empty text, so a recycled row never shows the previous item's
        // text.
        if (item.containsKey("title") && item.get("title") != null) {
            String title = String.valueOf(item.get("title"));

            CharSequence titleNotice = MustacheHelper.render(title, renderValues);
            viewHolder.title.setText(titleNotice);
        } else {
            viewHolder.title.setText("");
        }

        if (item.containsKey("subtitle") && item.get("subtitle") != null) {
            String subtitle = String.valueOf(item.get("subtitle"));

            CharSequence subtitleNotice = MustacheHelper.render(subtitle, renderValues);
            viewHolder.subtitle.setText(subtitleNotice);
        } else {
            viewHolder.subtitle.setText("");
        }

        if (item.get("notify_date") != null) {
            long timestamp = getTimeStamp(item.get("notify_date"));

            // Prints the day, the full month name, the year, the 24-hour time and the zone offset
            // in parentheses, in Joda's default time zone.
            DateTimeFormatter timeFormat = DateTimeFormat.forPattern("dd MMMM yyyy, HH:mm (ZZ)");
            String forLabel = timeFormat.print(timestamp);


            viewHolder.dateTime.setText(forLabel);
        } else {
            viewHolder.dateTime.setText("");
        }

        return convertView;
    }

    /**
     * Auxiliary class for optimization
     */
    static class NoticeViewHolder {

        private TextView title;
        private TextView subtitle;
        private TextView dateTime;
    }
}
