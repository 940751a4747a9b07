/*
 * Opens the system calendar's new-event screen prefilled from this function's parameters, and only
 * when some activity can handle the insert intent. Text values default to empty strings.
 * is_all_day is read through CouchTyper with false as the default. start_date and end_date are
 * epoch seconds converted to milliseconds, and each defaults to the current time. The
 * export-calendar event is tracked only on the path that actually launches the intent.
 */
package com.prirero.android.functions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.analytics.events.ExportCalendarEvent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import o.EventTracker;

import o.AppLogger;
import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction {

    private static final String titleKey = "title";
    private static final String descriptionKey = "notes";
    private static final String locationKey = "location";
    private static final String allDayKey = "is_all_day";
    private static final String urlKey = "url";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";

    @SuppressLint("InlinedApi")
    @Override
    public void execute(Fragment fragment) {

        Map<String, Object> parameters = getParameters();
        Object ti = parameters.get(titleKey);
        String title = ti != null? ti.toString() : "";
        Object de = parameters.get(descriptionKey);
        String description = de != null? de.toString() : "";
        Object lo = parameters.get(locationKey);
        String location = lo != null? lo.toString() : "";
        // A missing or unconvertible value falls back to false, so the event is timed unless the
        // parameter says otherwise.
        boolean allDay = CouchTyper.asBoolean(parameters.get(allDayKey), false);
        Object ur = parameters.get(urlKey);
        String url = ur != null? ur.toString() : "";
        // The values are seconds. For example, 3600 becomes 3,600,000 ms. If both dates are
        // missing, each takes its own now() reading, so the end can be a few milliseconds after
        // the start.
        Number startSeconds = CouchTyper.asLongOrNull(parameters.get(startSecondsKey));
        long startMillis = startSeconds != null ?
                TimeUnit.SECONDS.toMillis(startSeconds.longValue()) : DateTime.now().getMillis();
        Number endSeconds = CouchTyper.asLongOrNull(parameters.get(endSecondsKey));
        long endMillis = endSeconds != null ?
                TimeUnit.SECONDS.toMillis(endSeconds.longValue()) : DateTime.now().getMillis();


        // The description is followed by a blank line and the url, so an empty url still leaves
        // two trailing newlines. The event is always marked busy.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,startMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME,endMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY,allDay)
                .putExtra(CalendarContract.Events.TITLE,title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n" + url)
                .putExtra(CalendarContract.Events.EVENT_LOCATION,location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        //check if calendar app exist before calling to avoid app crash
        boolean appExist = intent.resolveActivity(fragment.getActivity().getPackageManager()) != null;
        // resolveActivity is used because starting an intent with no handler throws. It needs
        // fragment.getActivity() to be non-null, so the fragment must be attached.
        if(appExist) {

            //check if export calendar is not filtered and report it
            EventTracker.getInstance().tryTrack(new ExportCalendarEvent());

            // This uses the same request code as AddContactFunction, so a result handler cannot
            // tell the two apart by code.
            fragment.startActivityForResult(intent, 27083);
        }
        else AppLogger.error("Calendar app not found");
    }
}
