/*
 * Click handler for an in-app notification button. When the button holds a non-empty link, it
 * opens that link with a VIEW intent and records a "$campaign_open" event for the notification. It
 * then closes the rewinder activity and passes the activity's AudioAttributesImplBaseParcelizer to
 * UpdateDisplayState.
 */
package o;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mixpanel.android.mpmetrics.InAppButton;
import com.mixpanel.android.mpmetrics.InAppNotification;
import com.mixpanel.android.mpmetrics.UpdateDisplayState;

final class ParcelFileDescriptorRewinderInternalRewinderClosure4 implements View.OnClickListener {
    private InAppButton button;
    private InAppNotification notification;
    private ParcelFileDescriptorRewinder$InternalRewinder rewinder;

    ParcelFileDescriptorRewinderInternalRewinderClosure4(ParcelFileDescriptorRewinder$InternalRewinder rewinder, InAppButton inAppButton, InAppNotification inAppNotification) {
        this.rewinder = rewinder;
        this.button = inAppButton;
        this.notification = inAppNotification;
    }

    @Override
    public final void onClick(View view) {
        String str = this.button.read;
        Uri uri = null;
        // A null or empty link skips the launch entirely and goes straight to closing.
        if (str != null && str.length() > 0) {
            try {
                uri = Uri.parse(str);
            } catch (IllegalArgumentException e) {
                hasAlpha.AudioAttributesImplApi26Parcelizer();
                // A link that Uri.parse rejects ends the handler here, without reaching the finish
                // call below.
                return;
            }
            try {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.rewinder.startActivity(intent);
                // The event is recorded only after startActivity returns, so a link with no
                // matching activity is not counted.
                this.rewinder.AudioAttributesImplApi26Parcelizer.write.read("$campaign_open", this.notification);
            } catch (ActivityNotFoundException e) {
                hasAlpha.AudioAttributesCompatParcelizer();
            }
        }
        // Reached after an empty link or after the launch attempt, whether or not an activity was
        // found.
        this.rewinder.finish();
        UpdateDisplayState.AudioAttributesCompatParcelizer(this.rewinder.AudioAttributesImplBaseParcelizer);
    }
}
