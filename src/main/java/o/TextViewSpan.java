/*
 * Marker span that ties a spannable text to a TextView through a weak reference. attach removes
 * any existing markers before setting one that covers the whole text. findTextView then returns
 * that view, or null if there is no marker or the view has been collected.
 */
package o;

import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TextViewSpan {
    private TextViewSpan(TextView textView) {
        this.viewRef = new WeakReference<>(textView);
    }

    /**
     * The weak reference lets the view be garbage collected while the text still holds the span;
     * get() then returns null.
     */
    private final WeakReference<TextView> viewRef;

    public static TextView findTextView(Spanned spanned) {
        TextViewSpan[] spans = spanned.getSpans(0, spanned.length(), TextViewSpan.class);
        TextViewSpan[] spanArr = spans;
        // With no marker the result is null; with several, the first one returned by getSpans
        // wins.
        if (spanArr == null || spanArr.length <= 0) {
            return null;
        }
        return spanArr[0].viewRef.get();
    }

    public static void attach(Spannable spannable, TextView textView) {
        TextViewSpan[] spans = spannable.getSpans(0, spannable.length(), TextViewSpan.class);
        TextViewSpan[] spanArr = spans;
        if (spanArr != null) {
            for (TextViewSpan textViewSpan : spanArr) {
                spannable.removeSpan(textViewSpan);
            }
        }
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so the span grows when text is inserted at either
        // end and keeps covering the whole text.
        spannable.setSpan(new TextViewSpan(textView), 0, spannable.length(), 18);
    }
}
