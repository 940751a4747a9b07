/*
 * Resolves the material calendar's theme style and builds one CalendarItemStyle per role (day,
 * year, month, selected day, today, range, selected year), plus a fill paint for ranges.
 * Everything is read once in the constructor from a single TypedArray, so the fields are fixed
 * after construction.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarStyle {
    final CalendarItemStyle dayStyle;
    final CalendarItemStyle yearStyle;
    final CalendarItemStyle monthStyle;
    final CalendarItemStyle selectedDayStyle;
    public final CalendarItemStyle todayStyle;
    final CalendarItemStyle selectedYearStyle;
    final CalendarItemStyle rangeStyle;
    public final Paint rangeFillPaint;

    public CalendarStyle(Context context) {
        String canonicalName = MaterialCalendar.class.getCanonicalName();
        // The theme attribute is resolved with MaterialCalendar's canonical name, and the
        // resulting style is read through the calendar attribute set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeAttributes.Resolver.resolveAttribute(context, 2130969309, canonicalName), MaterialRes.Styleable.materialCalendarAttrs);
        // getResourceId returns 0 when an index is unset, and that 0 is passed to
        // CalendarItemStyle.create unchanged.
        this.dayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(3, 0));
        this.yearStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(1, 0));
        this.monthStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(2, 0));
        this.selectedDayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(4, 0));
        ColorStateList rangeFillColor = ResourceHelpers.getColorStateList(context, obtainStyledAttributes, 6);
        this.todayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(8, 0));
        this.rangeStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(7, 0));
        this.selectedYearStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(9, 0));
        this.rangeFillPaint = new Paint();
        // Only the state list's default color is used, so pressed or selected states never change
        // the range fill.
        this.rangeFillPaint.setColor(rangeFillColor.getDefaultColor());
        // Recycling has to come after every read, because the array cannot be used once it is
        // recycled.
        obtainStyledAttributes.recycle();
    }
}
